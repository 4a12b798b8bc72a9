/*
 * Lists the states a table moves through around and during rounds.
 */
package com.welvivio.game;

/** The table's state. */
public enum State {
    /** Between rounds. */
    WAITING,
    /** All seated players are ready. */
    READY,
    PLAYING,
    /** The user watches. */
    VIEWING
}
