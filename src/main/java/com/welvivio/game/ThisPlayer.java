/*
 * Marks the user's seat and keeps the views of the cards in hand. The list is package-visible, so
 * game code can fill it and check whether a view belongs to the hand.
 */
package com.welvivio.game;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The user's seat. */
public class ThisPlayer extends Player {
    /** The views of the cards in the user's hand. */
    final List<View> handCardViews = new ArrayList<View>();

    public ThisPlayer(String name, int ag, int lq, int vip, boolean isReady, int ik, String ava_url, String sIP, int isLamCai) {
        super(name, ag, lq, vip, isReady, ik, ava_url, sIP, isLamCai);
    }

    public boolean isInHandCardView(View view) {
        return handCardViews.contains(view);
    }
}
