/*
 * Holds the table's shared state: the seats in table order, the user's seat, the last play and who
 * made it, the stake and the table state. Players read and write these fields directly, and
 * changes in readiness move the state through updateReadyStatus.
 */
package com.welvivio.game;

import android.graphics.Typeface;

import com.selnovel.logic.Card;

import java.util.ArrayList;
import java.util.List;

/** The game at the table: its seats, its turns and its state. */
public class GameObject {
    public GameActivity gameView;
    /** The seated players, in table order. */
    public ArrayList<Player> players = new ArrayList<Player>();
    /** The user's seat; null while the user only watches. */
    public ThisPlayer thisPlayer;
    public Player hostPlayer;
    public Player lastPlayer;
    public List<Card> lastCards = new ArrayList<Card>();
    public int stake;
    public Typeface glyphs = Typeface.DEFAULT_BOLD;
    private State state = State.WAITING;

    public GameObject(GameActivity gameView) {
        this.gameView = gameView;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public Player getPlayer(String name) {
        for (Player p : players) {
            // Returns the first seat whose name matches, or null when no seat does.
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * A waiting table of two or more players, all ready, becomes READY; a READY table where one
     * is not ready goes back to WAITING. PLAYING and VIEWING stay.
     */
    public void updateReadyStatus() {
        boolean allReady = true;
        for (Player p : players) {
            // Starts true, so an empty table counts as all ready. The size check below keeps that
            // from making it READY.
            allReady &= p.isReady;
        }
        if (state == State.WAITING && players.size() >= 2 && allReady) {
            state = State.READY;
        } else if (state == State.READY && !allReady) {
            state = State.WAITING;
        }
    }
}
