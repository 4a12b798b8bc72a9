/*
 * Adds a card-back view to a seat and works out where it goes from the seat's position and the
 * table's card size.
 */
package com.welvivio.game;

import android.widget.ImageView;

import com.welvivio.ui.langquat.SActivity;

/** Another player's seat, with a card back beside the avatar. */
public class OtherPlayer extends Player {
    public ImageView view_cards;

    public OtherPlayer(String name, int ag, int lq, int vip, boolean isReady, int ik, String ava_url, String sIP, int isLamCai) {
        super(name, ag, lq, vip, isReady, ik, ava_url, sIP, isLamCai);
    }

    /** {x, y} of the card back: left of the avatar for the right-hand seat, right of it for the others. */
    public int[] getCardsPos() {
        // Centres the card vertically on the seat: seat height minus card height, halved, below
        // the seat's top.
        int y = pos.y + (SActivity.dpyToPx(GameActivity.PLAYER_VIEW_HEIGHT) - gameView.CARD_HEIGHT) / 2;
        // A seat whose left edge is past the table's middle counts as right-hand, so its card goes
        // one card width to its left.
        if (pos.x > gameView.GAME_WIDTH / 2) {
            return new int[] { pos.x - gameView.CARD_WIDTH, y };
        }
        return new int[] { pos.x + SActivity.dpyToPx(GameActivity.PLAYER_VIEW_WIDTH), y };
    }
}
