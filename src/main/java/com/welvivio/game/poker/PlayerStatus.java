/*
 * Holds the status code for a Poker player who has folded.
 */
package com.welvivio.game.poker;

/** A Poker player's status; 0 is none. */
public class PlayerStatus {
    public static final int FOLD = 1;
}
