/*
 * Wraps a PlayingCard for Tiến lên ordering, with the 2 raised above the ace, and converts back to
 * a PlayingCard. Its comparator sorts hands in that order.
 */
package com.selnovel.logic;

import java.util.Comparator;

/**
 * A card in Tiến lên order: N_tienlen is the value, except a 2 (heo), which is 15, the highest.
 */
public class Card {

	private final int N_tienlen;
	private final int S;

	public Card(PlayingCard card) {
		// Only the 2 is remapped. It becomes 15, above the ace's 14, and every other value is kept
		// as it is.
		N_tienlen = card.getIntegerValue() == 2 ? 15 : card.getIntegerValue();
		S = card.getSuit();
	}

	public int getN_tienlen() {
		return N_tienlen;
	}

	public int getS() {
		return S;
	}

	public PlayingCard toPlayingCard() {
		return new PlayingCard(N_tienlen == 15 ? 2 : N_tienlen, S);
	}

	/** By N_tienlen, then by suit, ascending. */
	public static class TienlenComparator implements Comparator<Card> {
		@Override
		public int compare(Card c1, Card c2) {
			if (c1.N_tienlen != c2.N_tienlen)
				return c1.N_tienlen - c2.N_tienlen;
			// Equal values fall back to the suit, so the 5 of suit 4 sorts after the 5 of suit 1.
			return c1.S - c2.S;
		}
	}
}
