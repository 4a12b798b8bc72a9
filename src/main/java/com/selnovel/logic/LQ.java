/*
 * Gives fixed look settings read across the game screens: the card-back image, the coin's name in
 * messages and the avatar style.
 */
package com.selnovel.logic;

import com.gbdt.hiap.R;

/** The app's look. */
public class LQ {

	public static int getCardDrawable() {
		return R.drawable.card_back;
	}

	/** The coin's name in messages. */
	public static String getCoin() {
		return "Gold";
	}

	/** Avatars are square, so the turn timer takes the whole seat. */
	public static boolean isCirclePictureStyle() {
		return false;
	}
}
