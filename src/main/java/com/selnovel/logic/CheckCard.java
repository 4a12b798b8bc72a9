package com.selnovel.logic;

import com.selnovel.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckCard {
	/**
	 * CheckCard.JAVA ham dung de xu li card
	 */
	public static ArrayList<PlayingCard> CardToPlayingCard(ArrayList<Card> cardToAuto) {
		ArrayList<PlayingCard> out = new ArrayList<PlayingCard>();
		for (Card card : cardToAuto) {
			out.add(card.toPlayingCard());
		}
		return out;
	}

	/** kiem tra danh bai valid */
	public static boolean CheckValid(List<Card> list) {
		int n = list.size();
		boolean out = true;
		// Sorts the caller's list in place. Every check below relies on ascending order, so equal
		// ranks sit side by side and a run reads low to high.
		Collections.sort(list, new Card.TienlenComparator());
		if (n == 1) { // so 1 luon valid
			return true;
		} else if (n == 2) { // Đôi
			out = check_doi(list);
		} else { // >2 can check cac kha nang co the xaye ra
			if (Check_Sanh(list) || Check_Xam(list) || Check_TuQuy(list) != 0) {
				return true;
			} else
				out = false;
			// A run of at least three consecutive pairs is not enough on its own. Check_Doithong
			// also requires the whole list to be such pairs, with nothing left over.
			if (Count_Doithong(list) > 2 && Check_Doithong(list) == 1)
				return true;
		}
		return out;
	}

	/** tra ve 1 neu la doi thong bằng 0 nếu ko phải */
	public static int Check_Doithong(List<Card> list) {
		int n = list.size();
		if (n >= 6 && n % 2 != 1) {
			int check = 0;
			for (int i = 0; i < n - 1; i += 2) {
				if (list.get(i).getN_tienlen() == 15
						|| list.get(i).getN_tienlen() != list.get(i + 1).getN_tienlen()
						|| list.get(i).getN_tienlen() != check + 1 && check != 0) {
					return 0;
				}
				check = list.get(i).getN_tienlen();
			}
			return 1;
		} else
			return 0;
	}

	/** kiem tra la sanh */
	public static boolean Check_Sanh(List<Card> list) {
		int n = list.size();
		if (n >= 3) {
			for (int i = 0; i < n - 1; i++) {
				if (list.get(i).getN_tienlen() != list.get(i + 1).getN_tienlen() - 1) {
					return false;
				}
			}
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getN_tienlen() == 15) {
					return false;
				}
			}
		} else
			return false;
		return true;
	}

	/** kiem tra sanh rong */
	public static int Check_Sanhrong(List<Card> list) {
		if (list.size() >= 12) {
			int num_1 = 0;
			int num_13 = 0;
			for (int i = 0; i < list.size() - 1; i++) {
				if (list.get(i).getN_tienlen() != list.get(i + 1).getN_tienlen()
						&& list.get(i).getN_tienlen() != list.get(i + 1).getN_tienlen() - 1) {
					return 0;
				}
				if (list.get(i).getN_tienlen() == 3)
					num_1 = 1;
				if (list.get(i).getN_tienlen() == 14)
					num_13 = 1;
			}
			// The loop stops before the last card, so a rank 14 in the last position is checked
			// here.
			if (list.get(list.size() - 1).getN_tienlen() == 14)
				num_13 = 1;
			if (num_1 == 0 || num_13 == 0)
				return 0;
		} else
			return 0;
		return 1;
	}

	/* check 2 den */
	public static int Check_Thoi2Den(List<Card> list) {
		int out = 0;
		for (Card card : list) {
			if (card.getN_tienlen() == 15 && card.getS() < 3)
				out++;
		}
		return out;
	}

	/* check 2 do */
	public static int Check_Thoi2Do(List<Card> list) {
		int out = 0;
		for (Card card : list) {
			if (card.getN_tienlen() == 15 && card.getS() > 2)
				out++;
		}
		return out;
	}

	/* check tu quy */
	public static int Check_TuQuy(List<Card> list) {
		if (list.size() != 4)
			return 0;
		else
			for (int i = 0; i < list.size() - 3; i++) {
				boolean bo = true;
				for (int j = i + 1; j < i + 4; j++) {
					if (list.get(i).getN_tienlen() != list.get(j).getN_tienlen()) {
						bo = false;
						break;
					}
				}
				if (bo)
					return list.get(i).getN_tienlen();
			}
		return 0;
	}

	/* check tu quy heo */
	public static int Check_TuQuyHeo(List<Card> list) {
		if (list.size() >= 4)
			for (int i = 0; i < list.size() - 3; i++) {
				if (list.get(i).getN_tienlen() == 15) {
					boolean bo = true;
					for (int j = i + 1; j < i + 4; j++) {
						if (list.get(i).getN_tienlen() != list.get(j).getN_tienlen()) {
							bo = false;
							break;
						}
					}
					if (bo)
						return list.get(i).getN_tienlen();
				}
			}
		return 0;
	}

	/* check xam */
	public static boolean Check_Xam(List<Card> list) {
		if (list.size() != 3)
			return false;
		else {
			return list.get(0).getN_tienlen() == list.get(1).getN_tienlen()
					&& list.get(1).getN_tienlen() == list.get(2).getN_tienlen();
		}
	}

	// -----------------------------------------------------------------------------------------------------
	/**
	 * 0 khong chat duoc, 1 chat binh thuong, 2 chat heo, 3 chat doi heo, 4 chat 3
	 * doi thong, 5 chat 4 doi thong tro len, 6 chat tu quy
	 **/

	public static int CompareListCard(List<Card> may, List<Card> bai_nguoi) {
		try {
			int result = 0;
			if (bai_nguoi == null || bai_nguoi.size() == 0) {
				return 1;
			} else {
				Collections.sort(bai_nguoi, new Card.TienlenComparator());
				Collections.sort(may, new Card.TienlenComparator());

				int count_may = Count_Doithong(may);
				int count_nguoi = Count_Doithong(bai_nguoi);

				// Single cards and the higher card of a pair are ordered by rank*4+suit. Suits run
				// 1 to 4, so any higher rank wins. For example, rank 9 suit 1 gives 37, which
				// beats rank 8 suit 4 at 36.
				if (bai_nguoi.size() == 1) { // danh 1 la
					if (bai_nguoi.get(0).getN_tienlen() == 15) { // nguoi danh la Heo
						if (may.size() == 1) { // may danh 1 la
							if (may.get(0).getN_tienlen() != 15) { // bai may ko phai heo
								return 0;
							} else { // bai_may la heo
								if (may.get(0).getS() > bai_nguoi.get(0).getS()) { // may danh
																					// cay to hon
									return 1;
								}
								return 0;
							}
						} else {// may danh >1 cay
							if (count_may > 2) {
								return 2; // 3 doi thong tro len
							} else if (Check_TuQuy(may) != 0) {
								return 2; // tu quy
							}
							return 0;
						}
					} else { // ng danh = cay nho hon heo
						if (may.size() == 1) { // may danh 1 la
							if ((may.get(0).getN_tienlen() * 4 + may.get(0).getS()) > (bai_nguoi.get(0)
									.getN_tienlen()
									* 4 + bai_nguoi.get(0).getS())) { // may danh cay to hon
								return 1;
							}
							return 0;
						} else { // >1 cay
							return 0;
						}
					}
				} else if (bai_nguoi.size() == 2) { // 2 cay
					if (bai_nguoi.get(0).getN_tienlen() == 15) { // ng danh 2 cai
																	// ma co heo
						if (may.size() == 2) {
							if (may.get(0).getN_tienlen() != 15) { // may ko phai
																	// heo
								return 0;
							} else { // may danh doi heo
								// A pair of rank 15 beats another pair of rank 15 only when it
								// holds suit 4.
								if (may.get(0).getS() == 4 || may.get(1).getS() == 4) {
									return 1;
								}
								return 0;
							}
						} else { // may danh >2 cai
							if (count_may > 3) {
								return 3; // may danh 4 doi thong tro len
							} else if (Check_TuQuy(may) != 0) {
								return 3; // may danh tu quy
							}
							return 0; // may ko phai 4 doi thong + tu quy
						}
					} else {// ng danh 2 ma ko co heo
						if (may.size() == 2) { // may ko phai la heo
							// After sorting, index 1 is the higher card of each pair, and only
							// that card is compared.
							if ((may.get(1).getN_tienlen() * 4 + may.get(1).getS()) > (bai_nguoi.get(1)
									.getN_tienlen()
									* 4 + bai_nguoi.get(1).getS())) { // may danh
																		// cay to
																		// hon
								return 1;
							}
							return 0;
						}
						return 0;
					}

				} else if (Check_Sanh(bai_nguoi)) { // neu la sanh
					// A straight is beaten only by a straight of the same length whose top card
					// weighs more.
					if (may.size() != bai_nguoi.size()) {
						return 0;
					}
					if (!Check_Sanh(may)) {
						return 0;
					} else {
						if ((may.get(may.size() - 1).getN_tienlen() * 4 + may.get(may.size() - 1).getS()) > (bai_nguoi
								.get(bai_nguoi.size() - 1).getN_tienlen()
								* 4 + bai_nguoi.get(bai_nguoi.size() - 1).getS())) {
							return 1;
						}
						return 0;
					}
				} else if (Check_Xam(bai_nguoi)) {
					if (Check_Xam(may) && may.get(0).getN_tienlen() > bai_nguoi.get(0).getN_tienlen()) {
						return 1;
					}
					return 0;
				} else if (count_nguoi > 2) { // neu la 3 doi thong tro len
					if (count_nguoi == 3) { // nguoi danh 3 doi thong
						if (Check_TuQuy(may) != 0) { // may danh tu
														// quy
							return 4;
						} else if (count_may > 3) { // may danh >
													// 3 doi thong
							return 4;
						} else if (count_may == 3) { // may danh
														// 3 doi
														// thong
							if ((may.get(may.size() - 1).getN_tienlen() * 4 + may.get(may.size() - 1).getS()) > (bai_nguoi
									.get(bai_nguoi.size() - 1).getN_tienlen()
									* 4 + bai_nguoi.get(bai_nguoi.size() - 1).getS())) { // may
																							// danh
																							// 3
																							// doi
																							// thong
																							// to
																							// hon
								return 4;
							}
							return 0;
						}
						return 0;
					} else {// nguoi danh 4 doi thong tro len
						if (count_may > 3) { // May danh 4 doi thong
												// tro len
							if ((may.get(may.size() - 1).getN_tienlen() * 4 + may.get(may.size() - 1).getS()) > (bai_nguoi
									.get(bai_nguoi.size() - 1).getN_tienlen()
									* 4 + bai_nguoi.get(bai_nguoi.size() - 1).getS())) { // cay cuoi to hon ng danh
								return 5;
							}
							return 0;
						}
						return 0;
					}
				}
				// neu la tu quy
				else if (Check_TuQuy(bai_nguoi) != 0) {
					if (Check_TuQuy(may) != 0 && may.get(0).getN_tienlen() > bai_nguoi.get(0).getN_tienlen()) {
						return 6;
					} else if (count_may > 3) {// may danh >3 doi thong
						return 6;
					}
					return 0;
				}
				return result;
			}
		} catch (Exception e) {
			System.out.println("Error CompareListCard: " + e.getMessage());
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Counts non-overlapping adjacent equal pairs, greedily, in a list of 4 or more cards. For
	 * example, 5,5,5,7,7 gives 2.
	 */
	public static int Count_Doi(List<Card> list) {
		int count = 0;
		if (list.size() >= 4) {
			for (int i = 0; i < list.size() - 1;) {
				if (list.get(i).getN_tienlen() == list.get(i + 1).getN_tienlen()) {
					count++;
					i += 2;
				} else
					i++;
			}
		}
		return count;
	}

	/**
	 * Gives 0 for fewer than 6 cards. Rank-15 pairs are skipped. The count resets to 1 whenever a
	 * pair is not one rank above the previous pair.
	 */
	public static int Count_Doithong(List<Card> list) {
		int count = 0;
		if (list.size() >= 6) {
			int check = 0;
			for (int i = 0; i < list.size() - 1;) {
				if (i < list.size() - 1 && list.get(i).getN_tienlen() == list.get(i + 1).getN_tienlen()
						&& list.get(i).getN_tienlen() != 15) {
					if (list.get(i).getN_tienlen() != check + 1) {
						count = 1;
						check = list.get(i).getN_tienlen();
					} else {
						count++;
						check = list.get(i).getN_tienlen();
					}
					i += 2;
				} else
					i++;
			}
		}
		return count;
	}

	/**
	 * Returns 0 as soon as a scanned card has rank 15. Otherwise returns the run length when the
	 * final run has 3 or more pairs and one of its pairs starts with rank 3 suit 1.
	 */
	public static int Count_Doithong3Bich(List<Card> list) {
		int count = 0;
		int check = 0;
		boolean have_bich = false;
		if (list.size() >= 4) {
			for (int i = 0; i < list.size() - 1;) {
				if (list.get(i).getN_tienlen() != 15) {
					if (list.get(i).getN_tienlen() == list.get(i + 1).getN_tienlen()) {
						if (list.get(i).getN_tienlen() != check + 1) {
							count = 1;
							check = list.get(i).getN_tienlen();
							// Starting a new run discards a rank-3 suit-1 pair found in the run
							// before it.
							have_bich = false;
						} else {
							count++;
							check = list.get(i).getN_tienlen();
						}
						if (list.get(i).getN_tienlen() == 3 && list.get(i).getS() == 1)
							have_bich = true;
						i += 2;
					} else
						i++;
				} else {
					return 0;
				}
			}
			if (count > 2 && have_bich) {
				return count;
			}
		}
		return 0;
	}

	/**
	 * Counts windows of four equal ranks in a sorted list.
	 */
	public static int Count_TuQuy(List<Card> list) {
		int count = 0;
		if (list.size() < 4)
			return 0;
		else
			for (int i = 0; i < list.size() - 3; i++) {
				boolean bo = true;
				for (int j = i + 1; j < i + 4; j++) {
					if (list.get(i).getN_tienlen() != list.get(j).getN_tienlen()) {
						bo = false;
						break;
					}
				}
				if (bo) {
					count++;
				}
			}
		return count;
	}

	public static ArrayList<Card> PlayingCardToCard(ArrayList<PlayingCard> cardToAuto) {
		ArrayList<Card> out = new ArrayList<Card>();
		for (PlayingCard playingCard : cardToAuto) {
			out.add(new Card(playingCard));
		}
		return out;
	}

	/** thuc hien ham autoselect tra ve selected */
	public static ArrayList<PlayingCard> autoSelect(ArrayList<PlayingCard> cardIsSelected,
			ArrayList<PlayingCard> cardInHand, PlayingCard choice) {
		ArrayList<PlayingCard> out = new ArrayList<PlayingCard>();
		ArrayList<Card> cardIsSelected_ = PlayingCardToCard(cardIsSelected);
		ArrayList<Card> cardInHand_ = PlayingCardToCard(cardInHand);
		Card choice_ = new Card(choice);
		ArrayList<Card> returnCards = new ArrayList<Card>();
		if (cardIsSelected_.size() == 0)
			return out;
		if (cardIsSelected_.size() == 1) { // danh cho 1
			// A single card below rank 15 gets no suggestion here.
			if (cardIsSelected_.get(0).getN_tienlen() != 15)
				return out;
			else { // check 2
				returnCards = find_tuquy(cardInHand_, choice_);
				if (returnCards.size() == 0) {// khong co tu quy tim thong
					returnCards = find_doithong(cardInHand_, choice_);
				}
			}
		} else if (check_doi(cardIsSelected_)) { // danh cho doi
			if (cardIsSelected_.get(0).getN_tienlen() == 15) { // check 2
				returnCards = find_tuquy(cardInHand_, choice_);
				if (returnCards.size() == 0) {// khong co tu quy tim thong
					returnCards = find_doithong(cardInHand_, choice_);
					// find_doithong's result leaves out choice's own card. So 7 cards means four
					// pairs, and 5 cards means three.
					if (returnCards.size() < 7) { // khong co doi thong
						returnCards.clear();
						if (choice_.getN_tienlen() == 15) {
							for (Card card : cardInHand_) {
								if (card.getN_tienlen() == 15 && card.getS() != choice_.getS()
										&& (card.getS() == 4 || choice_.getS() == 4)) {
									returnCards.add(card);
								}
							}
						}
					}
				}
			} else { // khong phai danh 2
				// choice may match the pair's rank only if choice or its partner is suit 4. A
				// higher rank needs any partner.
				if (choice_.getN_tienlen() >= cardIsSelected_.get(0).getN_tienlen()) { // >=
																						// la
																						// dc
																						// dap
																						// nho
																						// rank
					for (Card card : cardInHand_) {
						if (card.getN_tienlen() == choice_.getN_tienlen() && card.getS() != choice_.getS()) { // tim
																												// 1
																												// con
																												// giong
																												// ko
																												// phai
																												// cay
																												// vua
																												// danh
							if (card.getN_tienlen() == cardIsSelected_.get(0).getN_tienlen()
									&& (card.getS() == 4 || choice_.getS() == 4)) {
								returnCards.add(card);
								break;
							} else if (card.getN_tienlen() > cardIsSelected_.get(0).getN_tienlen()) { // tim
																										// cai
																										// to
																										// hon
																										// la
																										// xong
								returnCards.add(card);
								break;
							}
						}
					}
				}
			}
		} else if (CheckCard.Check_Xam(cardIsSelected_)) { // danh cho ba
			// choice must be strictly higher in rank. The two other cards of that rank are needed,
			// or the result is left empty.
			if (choice_.getN_tienlen() > cardIsSelected_.get(0).getN_tienlen()) { // cay danh ra to hon thi moi tim ba to hon
				for (Card card : cardInHand_) {
					if (card.getN_tienlen() == choice_.getN_tienlen() && card.getS() != choice_.getS()) {
						returnCards.add(card);
						if (returnCards.size() == 2)
							break;
					}
				}
				if (returnCards.size() < 2)
					returnCards.clear();
			}
		} else if (CheckCard.Check_TuQuy(cardIsSelected_) != 0) { // danh cho tu
																	// quy
			if (cardIsSelected_.get(0).getN_tienlen() != 15) { // check 2
				returnCards = find_doithong(cardInHand_, choice_);
				if (returnCards.size() < 7) { // khi ko tim duoc doi thong
					returnCards.clear();
					// tiep tuc tim tu quy
					if (choice_.getN_tienlen() >= cardIsSelected_.get(0).getN_tienlen()) { // cay danh ra khong nho hon thi moi tim tu quy
						for (Card card : cardInHand_) {
							if (card.getN_tienlen() == choice_.getN_tienlen() && card.getS() != choice_.getS()) {
								returnCards.add(card);
								if (returnCards.size() == 3)
									break;
							}
						}
						if (returnCards.size() < 3)
							returnCards.clear();
					}
				}
			}
		} else if (CheckCard.Check_Sanh(cardIsSelected_)) { // danh cho sanh
			returnCards = find_sanh(cardIsSelected_, cardInHand_, choice_);
			if (returnCards.size() > 0) { // co tim duoc sanh
				Card bigestCardReturn = choice_;
				Card bigestCard = cardIsSelected_.get(0);
				for (Card card : returnCards) { // tim cay to nhat trong sanh vua
												// tim duoc
					if (card.getN_tienlen() > bigestCardReturn.getN_tienlen()) {
						bigestCardReturn = card;
					}
					if (card.getN_tienlen() == bigestCardReturn.getN_tienlen() && card.getS() > bigestCardReturn.getS()) {
						bigestCardReturn = card;
					}
				}
				for (Card card : cardIsSelected_) { // tim cay to nhat trong sanh
													// nguoi danh ra
					if (card.getN_tienlen() > bigestCard.getN_tienlen()) {
						bigestCard = card;
					}
					if (card.getN_tienlen() == bigestCard.getN_tienlen() && card.getS() > bigestCard.getS()) {
						bigestCard = card;
					}
				}
				// The found straight is dropped unless its top card is higher by rank, or ties on
				// rank with a higher suit.
				if (bigestCardReturn.getN_tienlen() < bigestCard.getN_tienlen()
						|| (bigestCardReturn.getN_tienlen() == bigestCard.getN_tienlen()
						&& bigestCardReturn.getS() < bigestCard.getS())) {
					returnCards.clear();
				}
			}
		} else if (CheckCard.Check_Doithong(cardIsSelected_) != 0) { // danh cho
																		// doi
																		// thong
			returnCards = find_doithong(cardInHand_, choice_);
			System.out.println("returnCards : " + returnCards.size());
			// Four pairs, found as 7 cards, answering three pairs, found as 6 cards, is kept
			// without a top-card comparison.
			if (cardIsSelected_.size() != 6 || returnCards.size() != 7) { // 4 doi thong chat 3 doi thong thi giu nguyen
				// Equal length means the found cards plus choice match the target's card count.
				// For example, 5 found cards plus choice against 6 selected cards.
				if (cardIsSelected_.size() == returnCards.size() + 1) { // check
																		// cay
																		// vua
																		// tim
					// co doi thong nhung cay ko to hon
					Card bigestCardReturn = choice_;
					Card bigestCard = cardIsSelected_.get(0);
					for (Card card : returnCards) { // tim cay to nhat trong
													// sanh vua tim duoc
						if (card.getN_tienlen() > bigestCardReturn.getN_tienlen()) {
							bigestCardReturn = card;
						}
						if (card.getN_tienlen() == bigestCardReturn.getN_tienlen()
								&& card.getS() > bigestCardReturn.getS()) {
							bigestCardReturn = card;
						}
					}
					for (Card card : cardIsSelected_) { // tim cay to nhat trong
														// sanh nguoi danh ra
						if (card.getN_tienlen() > bigestCard.getN_tienlen()) {
							bigestCard = card;
						}
						if (card.getN_tienlen() == bigestCard.getN_tienlen() && card.getS() > bigestCard.getS()) {
							bigestCard = card;
						}
					}
					if (bigestCardReturn.getN_tienlen() < bigestCard.getN_tienlen() || (bigestCardReturn.getN_tienlen() == bigestCard.getN_tienlen() && bigestCardReturn
							.getS() < bigestCard.getS())) {
						returnCards.clear();
					}
				} else if (cardIsSelected_.size() == 6) { // danh doi eo cho
															// check tu quy
					returnCards.clear();
					returnCards = find_tuquy(cardInHand_, choice_);
					System.out.println("tim tu quy: " + returnCards.size());
				} else if (returnCards.size() < 7) { // 3 doi thong khong chat duoc 4 doi thong
					returnCards.clear();
				}
			}
		}
		out = CardToPlayingCard(returnCards);
		return out;
	}

	public static boolean checkValid(ArrayList<PlayingCard> listCard) {
		List<Card> listCard_ = new ArrayList<Card>();
		for (PlayingCard playingCard : listCard) {
			listCard_.add(new Card(playingCard));
		}
		return CheckValid(listCard_);
	}

	/**
	 * Exactly two cards of equal rank, whatever their suits.
	 */
	public static boolean check_doi(List<Card> list) {
		if (list.size() == 2) {
			return list.get(0).getN_tienlen() == list.get(1).getN_tienlen();
		} else
			return false;
	}

	public static int compareListCardTienLen(ArrayList<PlayingCard> listCardgive1,
			ArrayList<PlayingCard> listCardchoice1) {
		List<Card> listCardgive = new ArrayList<Card>(listCardgive1.size());
		for (PlayingCard playingCard : listCardgive1) {
			listCardgive.add(new Card(playingCard));
		}
		List<Card> listCardchoice = new ArrayList<Card>(listCardchoice1.size());
		for (PlayingCard playingCard : listCardchoice1) {
			listCardchoice.add(new Card(playingCard));
		}
		return CompareListCard(listCardgive, listCardchoice);
	}

	/** tim doi */
	private static ArrayList<Card> find_doi(ArrayList<Card> cardInHand_, int n) { // find
																					// doi
																					// con
																					// bai
																					// = n
		ArrayList<Card> out = new ArrayList<Card>();
		for (Card card : cardInHand_) {
			if (card.getN_tienlen() == n) {
				out.add(card);
				if (out.size() == 2)
					break;
			}
		}
		if (out.size() < 2)
			out.clear();
		return out;
	}

	/** tim doi thong */
	private static ArrayList<Card> find_doithong(ArrayList<Card> cardInHand_, Card cardchoice) {
		ArrayList<Card> returnCards = new ArrayList<Card>();
		int rank = cardchoice.getN_tienlen();
		// Rank 15 cannot join a run of pairs.
		if (rank == 15) { // validation
			return returnCards;
		}
		ArrayList<Card> tam = find_doi(cardInHand_, rank);
		if (tam.size() == 2) {
			// Keeps choice's partner, meaning the first card of the pair whose suit differs from
			// choice.
			if (tam.get(0).getS() != cardchoice.getS()) {
				returnCards.add(tam.get(0));
			} else
				returnCards.add(tam.get(1));
			// find up
			while (rank + 1 < 15) {
				rank++;
				ArrayList<Card> tam2 = find_doi(cardInHand_, rank);
				if (tam2.size() == 2) {
					returnCards.add(tam2.get(0));
					returnCards.add(tam2.get(1));
				} else
					break;
			}
			// find down
			rank = cardchoice.getN_tienlen();
			while (rank - 1 > 2) {
				rank--;
				ArrayList<Card> tam2 = find_doi(cardInHand_, rank);
				if (tam2.size() == 2) {
					returnCards.add(tam2.get(0));
					returnCards.add(tam2.get(1));
				} else
					break;
			}
			// Needs the partner plus two more pairs, which is at least three pairs. For example,
			// pairs of 4, 5 and 6 with choice a 5 give 5 cards.
			if (!(returnCards.size() >= 5)) {
				returnCards.clear();
			} else {
				return returnCards;
			}
		}
		return returnCards;
	}

	/** tim sanh */
	private static ArrayList<Card> find_sanh(ArrayList<Card> cardIsSelected_, ArrayList<Card> cardInHand_,
			Card cardchoice) {
		Log.d("AUTOSELECT CARD", "FIND SANH");
		ArrayList<Card> returnCards = new ArrayList<Card>();
		int rank = cardchoice.getN_tienlen();
		if (rank == 15) { // validation
			return returnCards;
		}
		// find up
		while (rank + 1 < 15) {
			rank++;
			int before = returnCards.size();
			for (Card card : cardInHand_) {
				if (card.getN_tienlen() == rank) {
					// The last upward slot must beat the target's top card by rank, or by suit on
					// an equal rank. Without a break, other cards of that rank are still tried.
					if (returnCards.size() == cardIsSelected_.size() - 2) { // add
																			// du
																			// roi
																			// khong
																			// co
																			// gi
																			// bang
																			// can
																			// biet
						if (card.getN_tienlen() > cardIsSelected_.get(cardIsSelected_.size() - 1).getN_tienlen()
								|| card.getN_tienlen() == cardIsSelected_.get(cardIsSelected_.size() - 1).getN_tienlen()
								&& card.getS() > cardIsSelected_.get(cardIsSelected_.size() - 1).getS()) { // day
																											// la
																											// lan
																											// cuoi
																											// add
																											// neeu
																											// cay
																											// bang
																											// hoac
																											// lon
																											// hon
																											// cay
																											// danh
																											// ra
							returnCards.add(card);
							return returnCards;
						}
					} else { // chua bang hay lon hon cay danh ra thi add ban xin
						returnCards.add(card);
						break;
					}
				}
			}
			// A missing rank ends the upward search. The highest card so far, or choice if nothing
			// was added, must already beat the target's top card, or the search gives up.
			if (before == returnCards.size()) { // khong them dc cai gi thi tuc
												// loi roi
				if (returnCards.size() > 0) { // tim duoc
					if (returnCards.get(returnCards.size() - 1).getN_tienlen() > cardIsSelected_.get(
							cardIsSelected_.size() - 1).getN_tienlen()
							|| returnCards.get(returnCards.size() - 1).getN_tienlen() == cardIsSelected_.get(
									cardIsSelected_.size() - 1).getN_tienlen()
							&& returnCards.get(returnCards.size() - 1).getS() > cardIsSelected_.get(
									cardIsSelected_.size() - 1).getS()) { // quet
																			// tiep
																			// neu
																			// co
																			// theo
																			// thi
																			// ok
					} else {
						returnCards.clear();
						return returnCards;
					}
				} else { // ko tim duoc thoi out
					if (cardchoice.getN_tienlen() > cardIsSelected_.get(cardIsSelected_.size() - 1).getN_tienlen()
							|| cardchoice.getN_tienlen() == cardIsSelected_.get(cardIsSelected_.size() - 1).getN_tienlen()
							&& cardchoice.getS() > cardIsSelected_.get(cardIsSelected_.size() - 1).getS()) { // quet
																												// tiep
																												// neu
																												// co
																												// theo
																												// thi
																												// ok
					} else {
						returnCards.clear();
						return returnCards;
					}
				}
				break;
			}
		}
		// find down
		rank = cardchoice.getN_tienlen();
		while (rank - 1 > 2) {
			rank--;
			int before = returnCards.size();
			for (Card card : cardInHand_) {
				if (card.getN_tienlen() == rank) {
					returnCards.add(card);
					if (returnCards.size() == cardIsSelected_.size() - 1) // add
																			// du
																			// tra
																			// ve
						return returnCards;
					break;
				}
			}
			if (before == returnCards.size()) {
				break;
			}
		}
		// Too few cards in both directions gives an empty result.
		if (returnCards.size() < cardIsSelected_.size() - 1) {
			returnCards.clear();
			return returnCards;
		} else
			return returnCards;
	}

	/** tim tu quy */
	private static ArrayList<Card> find_tuquy(ArrayList<Card> cardInHand_, Card cardchoice) { // tra
																								// ve
		// 3 cay con lai cua tu quy neu tim
		// dc ko thi tra ve
		// rong
		ArrayList<Card> returnCards = new ArrayList<Card>();
		for (Card card : cardInHand_) {
			if (card.getN_tienlen() == cardchoice.getN_tienlen() && card.getS() != cardchoice.getS())
				returnCards.add(card);
		}
		if (returnCards.size() != 3)
			returnCards.clear();
		return returnCards;
	}
}
