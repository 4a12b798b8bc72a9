/*
 * Tests the Tiến lên rules in CheckCard: which plays are valid, whether a play beats the one on
 * the table and with which code, which cards complete a suggested answer, and how special hands
 * are counted. The helpers build PlayingCard lists from value and suit pairs, sort converted Cards
 * in Tiến lên order, and print cards as value plus suit name for readable assertions.
 */
package com.selnovel.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs under Robolectric, as the suggestion of a run logs through android.util.Log. */
@RunWith(RobolectricTestRunner.class)
public class CheckCardTest {

	/** Cards as value, suit pairs; a 2 is value 2, the ace 14. */
	public static ArrayList<PlayingCard> cards(int... valueSuit) {
		ArrayList<PlayingCard> out = new ArrayList<PlayingCard>();
		// The arguments must come in value and suit pairs.
		for (int i = 0; i < valueSuit.length; i += 2) {
			out.add(new PlayingCard(valueSuit[i], valueSuit[i + 1]));
		}
		return out;
	}

	static List<Card> sorted(int... valueSuit) {
		List<Card> out = CheckCard.PlayingCardToCard(cards(valueSuit));
		// Every counting check below is given a list sorted in this order.
		Collections.sort(out, new Card.TienlenComparator());
		return out;
	}

	static String text(List<PlayingCard> list) {
		StringBuilder out = new StringBuilder();
		for (PlayingCard c : list) {
			out.append(c.getIntegerValue()).append(c.getSuitInVietnamese()).append(' ');
		}
		return out.toString().trim();
	}

	@Test
	public void checkValidTakesRunsPairsAndSetsButNoMix() {
		// A three-card run in mixed suits and order is valid, but a pair mixed into a run is not.
		// A run reaching the 2 fails even though its ranks 13, 14 and 15 are consecutive.
		assertTrue(CheckCard.checkValid(cards(5, 3, 3, 1, 4, 2)));
		assertFalse(CheckCard.checkValid(cards(3, 1, 3, 2, 4, 1)));
		assertFalse(CheckCard.checkValid(cards(13, 1, 14, 2, 2, 3)));
		assertTrue(CheckCard.checkValid(cards(7, 1, 7, 4)));
		assertFalse(CheckCard.checkValid(cards(7, 1, 8, 1)));
		assertTrue(CheckCard.checkValid(cards(9, 1, 9, 2, 9, 3, 9, 4)));
		// Three consecutive pairs make one play. Adding a single card makes it invalid.
		assertTrue(CheckCard.checkValid(cards(3, 1, 3, 2, 4, 1, 4, 2, 5, 1, 5, 2)));
		assertFalse(CheckCard.checkValid(cards(3, 1, 3, 2, 4, 1, 4, 2, 5, 1, 5, 2, 9, 1)));
	}

	@Test
	public void compareBeatsByRankThenSuit() {
		// With equal ranks the suit decides: the 5 of suit 4 beats the 5 of suit 1 (1), and the
		// reverse gives 0.
		assertEquals(1, CheckCard.compareListCardTienLen(cards(5, 4), cards(5, 1)));
		assertEquals(0, CheckCard.compareListCardTienLen(cards(5, 1), cards(5, 4)));
		assertEquals(1, CheckCard.compareListCardTienLen(cards(2, 4), cards(2, 3)));
		// Four 9s cannot answer a single 8, since a plain single that is not a 2 has no special
		// beat.
		assertEquals(0, CheckCard.compareListCardTienLen(cards(9, 1, 9, 2, 9, 3, 9, 4), cards(8, 1)));
		assertEquals(1, CheckCard.compareListCardTienLen(cards(8, 1, 8, 4), cards(8, 2, 8, 3)));
		// Runs compare by their top card, so the 6 of suit 1 beats the 5 of suit 3. A four-card
		// run does not answer a three-card one.
		assertEquals(1, CheckCard.compareListCardTienLen(cards(4, 1, 5, 1, 6, 1), cards(3, 1, 4, 2, 5, 3)));
		assertEquals(0, CheckCard.compareListCardTienLen(cards(4, 1, 5, 1, 6, 1, 7, 1), cards(3, 1, 4, 2, 5, 3)));
		assertEquals(1, CheckCard.compareListCardTienLen(cards(10, 1, 10, 2, 10, 3), cards(9, 1, 9, 2, 9, 3)));
		// A single against an empty table gives 1.
		assertEquals(1, CheckCard.compareListCardTienLen(cards(3, 1), new ArrayList<PlayingCard>()));
	}

	@Test
	public void compareGivesTheChatCodes() {
		ArrayList<PlayingCard> fourNines = cards(9, 1, 9, 2, 9, 3, 9, 4);
		ArrayList<PlayingCard> threePairs = cards(4, 1, 4, 2, 5, 1, 5, 2, 6, 1, 6, 2);
		ArrayList<PlayingCard> fourPairs = cards(7, 1, 7, 2, 8, 1, 8, 2, 9, 1, 9, 2, 10, 1, 10, 2);
		// Codes above 1 name the special beat. Four of a kind or three pairs over a single 2 gives
		// 2, and four pairs over two 2s gives 3. Either four of a kind or three higher pairs over
		// three pairs gives 4, and higher four pairs over four pairs gives 5. Beating a four of a
		// kind gives 6.
		assertEquals(2, CheckCard.compareListCardTienLen(fourNines, cards(2, 4)));
		assertEquals(2, CheckCard.compareListCardTienLen(threePairs, cards(2, 4)));
		assertEquals(3, CheckCard.compareListCardTienLen(fourPairs, cards(2, 3, 2, 4)));
		assertEquals(0, CheckCard.compareListCardTienLen(threePairs, cards(2, 3, 2, 4)));
		assertEquals(4, CheckCard.compareListCardTienLen(fourNines, cards(3, 1, 3, 2, 4, 1, 4, 2, 5, 1, 5, 2)));
		assertEquals(4, CheckCard.compareListCardTienLen(threePairs, cards(3, 1, 3, 2, 4, 3, 4, 4, 5, 3, 5, 4)));
		assertEquals(5, CheckCard.compareListCardTienLen(fourPairs, cards(3, 1, 3, 2, 4, 1, 4, 2, 5, 1, 5, 2, 6, 3, 6, 4)));
		assertEquals(6, CheckCard.compareListCardTienLen(fourNines, cards(8, 1, 8, 2, 8, 3, 8, 4)));
		assertEquals(6, CheckCard.compareListCardTienLen(fourPairs, cards(14, 1, 14, 2, 14, 3, 14, 4)));
		assertEquals(0, CheckCard.compareListCardTienLen(cards(8, 1, 8, 2, 8, 3, 8, 4), fourNines));
	}

	@Test
	public void autoSelectSuggestsTheRestOfAnAnswer() {
		// The hand holds single 3, 6, 8 and 12, a pair of 7s and four 9s. The results list only
		// the cards to add to the given card, never the card itself.
		ArrayList<PlayingCard> hand = cards(3, 1, 6, 3, 7, 1, 7, 4, 8, 4, 9, 1, 9, 2, 9, 3, 9, 4, 12, 2);
		// Against a single 2, the given 9 is completed to four of a kind.
		assertEquals("9Tép 9Rô 9Cơ", text(CheckCard.autoSelect(cards(2, 4), hand, new PlayingCard(9, 1))));
		// Against a pair of 5s, the 7 of suit 1 takes the other 7.
		assertEquals("7Cơ", text(CheckCard.autoSelect(cards(5, 1, 5, 2), hand, new PlayingCard(7, 1))));
		// Against a run topped by 5, the 6 grows upwards into 6, 7, 8.
		assertEquals("7Bích 8Cơ", text(CheckCard.autoSelect(cards(3, 2, 4, 2, 5, 2), hand, new PlayingCard(6, 3))));
		// The 6 cannot start any run topped above 10, so nothing is suggested.
		assertEquals("", text(CheckCard.autoSelect(cards(8, 1, 9, 2, 10, 2), hand, new PlayingCard(6, 3))));
		// Against three 4s, the given 9 takes two more 9s, those of the lowest other suits.
		assertEquals("9Tép 9Rô", text(CheckCard.autoSelect(cards(4, 1, 4, 2, 4, 3), hand, new PlayingCard(9, 1))));
		// The 12 alone already beats a single 10, so nothing is added.
		assertEquals("", text(CheckCard.autoSelect(cards(10, 1), hand, new PlayingCard(12, 2))));
		ArrayList<PlayingCard> threePairs = cards(8, 1, 8, 2, 9, 1, 9, 2, 10, 1, 10, 2);
		// Three pairs answer neither two 2s nor four pairs, so both give nothing.
		assertEquals("", text(CheckCard.autoSelect(cards(2, 1, 2, 2), threePairs, new PlayingCard(9, 1))));
		assertEquals("", text(CheckCard.autoSelect(cards(3, 1, 3, 2, 4, 1, 4, 2, 5, 1, 5, 2, 6, 1, 6, 2), threePairs,
				new PlayingCard(9, 1))));
		// The run 5, 6, 7 topped by the given 7 beats 4, 5, 6, and the added cards come out
		// highest first.
		assertEquals("6Bích 5Tép", text(CheckCard.autoSelect(cards(4, 1, 5, 1, 6, 4), cards(5, 2, 6, 1, 7, 1, 10, 3),
				new PlayingCard(7, 1))));
	}

	@Test
	public void specialHandsAreCounted() {
		// A twelve-card run from 3 to ace counts 1. A repeated king in place of the ace gives 0.
		assertEquals(1, CheckCard.Check_Sanhrong(sorted(3, 1, 4, 1, 5, 1, 6, 1, 7, 1, 8, 1, 9, 1, 10, 1, 11, 1, 12, 1, 13, 1, 14, 1)));
		assertEquals(0, CheckCard.Check_Sanhrong(sorted(3, 1, 4, 1, 5, 1, 6, 1, 7, 1, 8, 1, 9, 1, 10, 1, 11, 1, 12, 1, 13, 1, 13, 2)));
		// Of three 2s, one is of a black suit (1) and two of red suits (3, 4), so the counts are 1
		// and 2.
		List<Card> twos = sorted(2, 1, 2, 3, 2, 4, 5, 1);
		assertEquals(1, CheckCard.Check_Thoi2Den(twos));
		assertEquals(2, CheckCard.Check_Thoi2Do(twos));
		// Four 2s give 15, their Tiến lên value. Four 9s give 0.
		assertEquals(15, CheckCard.Check_TuQuyHeo(sorted(2, 1, 2, 2, 2, 3, 2, 4, 6, 1)));
		assertEquals(0, CheckCard.Check_TuQuyHeo(sorted(9, 1, 9, 2, 9, 3, 9, 4)));
		// Three 5s and two 7s count as two pairs.
		assertEquals(2, CheckCard.Count_Doi(sorted(5, 1, 5, 2, 5, 3, 7, 1, 7, 2)));
		// Pairs of 3, 4 and 5 with a single 9 give 3. The same pairs followed by pairs of 7 and 8
		// give 2.
		assertEquals(3, CheckCard.Count_Doithong(sorted(3, 1, 3, 2, 4, 1, 4, 2, 5, 1, 5, 2, 9, 1)));
		assertEquals(2, CheckCard.Count_Doithong(sorted(3, 1, 3, 2, 4, 1, 4, 2, 5, 1, 5, 2, 7, 1, 7, 2, 8, 1, 8, 2)));
		// Pairs of 3, 4 and 5 count only when they hold the 3 of suit 1.
		assertEquals(3, CheckCard.Count_Doithong3Bich(sorted(3, 1, 3, 2, 4, 1, 4, 2, 5, 1, 5, 2)));
		assertEquals(0, CheckCard.Count_Doithong3Bich(sorted(3, 2, 3, 3, 4, 1, 4, 2, 5, 1, 5, 2)));
		assertEquals(2, CheckCard.Count_TuQuy(sorted(6, 1, 6, 2, 6, 3, 6, 4, 11, 1, 11, 2, 11, 3, 11, 4)));
		// A round trip through Card restores the 2 from 15 and keeps the ace at 14, in the same
		// order.
		assertEquals("2Cơ 14Bích", text(CheckCard.CardToPlayingCard(CheckCard.PlayingCardToCard(cards(2, 4, 14, 1)))));
	}
}
