/*
 * Holds one card's value and suit as plain ints that are never changed after construction. It also
 * maps Lieng server codes and Vietnamese suit names onto them.
 */
package com.selnovel.logic;

/**
 * A card as the server and the other games see it: a value 2..14 (ace 14) and a suit 1..4
 * (1 bích, 2 tép, 3 rô, 4 cơ).
 */
public class PlayingCard {

	/** One constant a suit, so that callers may compare them with ==. */
	private static final String[] SUITS = { "Bích", "Tép", "Rô", "Cơ" };

	private final int value;
	private final int suit;

	public PlayingCard(int value, int suit) {
		this.value = value;
		this.suit = suit;
	}

	/** Lieng codes 1..52 run suit by suit, each from the ace (1) to the king (13). */
	public static PlayingCard fromServerLieng(int code) {
		// Example: code 27 gives 26 % 13 + 1 = 1, an ace, so value 14, and suit 26 / 13 + 1 = 3.
		int rank = (code - 1) % 13 + 1;
		return new PlayingCard(rank == 1 ? 14 : rank, (code - 1) / 13 + 1);
	}

	public int getIntegerValue() {
		return value;
	}

	public int getSuit() {
		return suit;
	}

	/** 1..13, the ace counting 1. */
	public int getCountValue() {
		return value == 14 ? 1 : value;
	}

	public String getSuitInVietnamese() {
		return SUITS[suit - 1];
	}
}
