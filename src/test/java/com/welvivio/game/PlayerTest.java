/*
 * Exercises Player on a real table screen under Robolectric, on a 640 by 360 dp landscape display.
 * It covers seat placement, turn timers, chat, readiness, Tiến lên plays and passes, Sâm calls,
 * round results, and the Poker, Lieng, Xito, Xóc đĩa and grant flows. Before each test, openTable
 * gives a fresh activity with four seats, the first being the user's at the bottom, then right,
 * top and left. Delayed effects are reached by idling the main looper, and layout is checked
 * through margins, positions and layer membership.
 */
package com.welvivio.game;

import static com.selnovel.logic.CheckCardTest.cards;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnovel.logic.Card;
import com.selnovel.logic.CheckCard;
import com.selnovel.logic.LQ;
import com.selnovel.logic.User;
import com.welvivio.game.poker.PlayerStatus;
import com.welvivio.ui.langquat.SActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Each test opens the table and seats the players as TableExample does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class PlayerTest {
    private GameActivity activity;
    private GameObject game;
    private Player minh, lan, hung, thao;

    @Before
    public void openTable() {
        activity = TableExample.openTable();
        game = activity.getGameObject();
        minh = game.players.get(0);
        lan = game.players.get(1);
        hung = game.players.get(2);
        thao = game.players.get(3);
    }

    private static void idle(long ms) {
        // Runs the main-looper tasks due within ms, which is how delayed shows and hides are
        // reached without waiting.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static int dp(int dp) {
        // Uses the metrics SActivity stored when the table opened.
        return SActivity.dpyToPx(dp);
    }

    private boolean onTable(View view) {
        return activity.cards_layer.indexOfChild(view) >= 0;
    }

    @Test
    public void seatsTakeTheirPlacesAndMoveTheirViews() {
        // The expected places repeat setPlayerView's formulas for the bottom, right, top and left
        // slots.
        int w = dp(GameActivity.PLAYER_VIEW_WIDTH), h = dp(GameActivity.PLAYER_VIEW_HEIGHT);
        assertEquals(new Point((activity.GAME_WIDTH - w) / 2 - w * 3 / 4, activity.GAME_HEIGHT - h), minh.pos);
        assertEquals(new Point(activity.GAME_WIDTH - w * 6 / 5, (activity.GAME_HEIGHT - h) / 2), lan.pos);
        assertEquals(new Point((activity.GAME_WIDTH - w) / 2 - w * 3 / 4, 0), hung.pos);
        assertEquals(new Point(w / 5, (activity.GAME_HEIGHT - h) / 2), thao.pos);
        assertEquals(hung.pos.x, hung.view.getLeft());
        assertEquals(hung.pos.y, hung.view.getTop());
        assertEquals("Hùng", hung.view_name.getText().toString());
        // The top seat's balance of 2300000 shows grouped as 2.300.000.
        assertEquals("2.300.000", hung.view_ag.getText().toString());
        assertEquals("VIP 5", hung.view_vip_text.getText().toString());
        assertEquals(View.VISIBLE, minh.view_ready.getVisibility());
        assertEquals(View.INVISIBLE, lan.view_ready.getVisibility());
        // The right seat's card back sits one card width to its left. The left seat's sits one
        // seat width to its right.
        assertEquals(lan.pos.x - activity.CARD_WIDTH, ((OtherPlayer) lan).view_cards.getLeft());
        assertEquals(thao.pos.x + w, ((OtherPlayer) thao).view_cards.getLeft());
        assertEquals(thao.pos.x - w, thao.view_boluot.getX(), 0);

        // Rotating the list by two keeps every view position, so positions follow the user's seat
        // rather than list order. With no user seat, the first seat in the list, now the top seat,
        // takes the bottom.
        Collections.rotate(game.players, 2);
        assertEquals(0, minh.getViewPosition(4));
        assertEquals(1, lan.getViewPosition(4));
        assertEquals(2, hung.getViewPosition(4));
        assertEquals(3, thao.getViewPosition(4));
        game.thisPlayer = null;
        assertEquals(0, hung.getViewPosition(4));

        // After the left seat moves down 20 dp, updateRelativeViewPos carries its pass label and
        // card back along. They have settled within a second of idling.
        thao.pos = new Point(thao.pos.x, thao.pos.y + dp(20));
        thao.updateRelativeViewPos();
        idle(1000);
        assertEquals(thao.pos.y, thao.view_boluot.getY(), 0);
        assertEquals(((OtherPlayer) thao).getCardsPos()[1], ((OtherPlayer) thao).view_cards.getY(), 0);
    }

    @Test
    public void turnTimerRunsDownOrStops() {
        // The timer band is a full seat high.
        assertEquals(dp(GameActivity.PLAYER_VIEW_HEIGHT), lan.savatar.getLayoutParams().height);
        // A 2 s countdown shows the band and hides it by 2.1 s. stop hides a running countdown at
        // once.
        lan.countDown(2);
        assertEquals(View.VISIBLE, lan.savatar.getVisibility());
        idle(2100);
        assertEquals(View.INVISIBLE, lan.savatar.getVisibility());
        lan.countDownPoker(15);
        assertEquals(View.VISIBLE, lan.savatar.getVisibility());
        lan.savatar.stop();
        assertEquals(View.INVISIBLE, lan.savatar.getVisibility());
    }

    @Test
    public void chatShowsInTheBubbleAndTheHistory() {
        // A chat fills the bubble and appends a "  ► [name]: text" line to the history at once.
        // The bubble appears only within a second, then hides within a further 3.1 s.
        lan.chat("Chào cả nhà");
        hung.chat("Xin chào", true);
        assertEquals("Chào cả nhà", lan.view_chat.getText().toString());
        assertEquals(View.INVISIBLE, lan.view_chat.getVisibility());
        assertEquals("  ► [Lan]: Chào cả nhà\n  ► [Hùng]: Xin chào\n", activity.chatHistoryContent.getText().toString());
        idle(1000);
        assertEquals(View.VISIBLE, lan.view_chat.getVisibility());
        int w = dp(GameActivity.PLAYER_VIEW_WIDTH);
        // Once shown, the bubble is centred over the seat to within a pixel. A seat that never
        // chatted keeps x at 0.
        assertEquals(lan.pos.x - lan.view_chat.getWidth() / 2 + w / 2, lan.view_chat.getX(), 1);
        assertEquals(0, thao.view_chat.getX(), 0);
        idle(3100);
        assertEquals(View.INVISIBLE, lan.view_chat.getVisibility());
    }

    @Test
    public void readyMarksMoveTheTableState() {
        // The user's seat starts ready, so the table turns READY only when the fourth seat marks
        // ready, and drops back when one unmarks. PLAYING is left alone, and a lone seat never
        // makes the table READY.
        lan.setReady(true);
        hung.setReady(true);
        assertEquals(State.WAITING, game.getState());
        thao.setReady(true);
        assertEquals(State.READY, game.getState());
        assertEquals(View.VISIBLE, thao.view_ready.getVisibility());
        hung.setReady(false);
        assertEquals(View.INVISIBLE, hung.view_ready.getVisibility());
        assertEquals(State.WAITING, game.getState());
        game.setState(State.PLAYING);
        hung.setReady(true);
        assertEquals(State.PLAYING, game.getState());
        game.setState(State.WAITING);
        game.players.subList(1, 4).clear();
        minh.setReady(true);
        assertEquals(State.WAITING, game.getState());
    }

    @Test
    public void aChatMovesMoneyAndPassesResetTheRound() throws Exception {
        // With a stake of 100, the right seat's plain single 2 (code 0) shows no winnings. The top
        // seat's four 9s over it (code 2) show +200 for the top seat and -200 for the right seat.
        game.stake = 100;
        lan.danhbai(CheckCard.PlayingCardToCard(cards(2, 4)), 0, "Hùng");
        assertSame(lan, game.lastPlayer);
        assertNull(lan.view_winning);
        // Playing hands the turn timer to the named next seat and takes it from the player.
        assertEquals(View.VISIBLE, hung.savatar.getVisibility());

        List<Card> fourNines = CheckCard.PlayingCardToCard(cards(9, 1, 9, 2, 9, 3, 9, 4));
        hung.danhbai(fourNines, 2, "Thảo");
        assertEquals("+200", hung.view_winning.getContent());
        assertEquals("-200", lan.view_winning.getContent());
        assertSame(hung, game.lastPlayer);
        assertSame(fourNines, game.lastCards);
        assertEquals(View.INVISIBLE, hung.savatar.getVisibility());
        assertEquals(View.VISIBLE, thao.savatar.getVisibility());

        // One card view stays on the table and one is registered as in the user's hand, so they
        // can be told apart after the round resets.
        ImageView played = new ImageView(activity), inHand = new ImageView(activity);
        activity.cards_layer.addView(played);
        activity.cards_layer.addView(inHand);
        ((ThisPlayer) minh).handCardViews.add(inHand);
        // Passes by the left, user and right seats end the round. lastCards empties, pass flags
        // clear, the played card turns face down, the hand card loses its image, and the turn goes
        // back to the top seat.
        thao.boluot("Minh");
        minh.boluot("Lan");
        assertEquals(View.VISIBLE, minh.view_boluot.getVisibility());
        // After two passes, the four 9s are still the play to beat.
        assertEquals(4, game.lastCards.size());
        lan.boluot("Hùng");
        assertTrue(game.lastCards.isEmpty());
        assertFalse(minh.boluot);
        assertSame(activity.getDrawable(LQ.getCardDrawable()).getConstantState(), played.getDrawable().getConstantState());
        assertNull(inHand.getDrawable());
        assertEquals(View.VISIBLE, hung.savatar.getVisibility());
        // The pass label hides within 0.8 s.
        idle(800);
        assertEquals(View.INVISIBLE, minh.view_boluot.getVisibility());
    }

    @Test
    public void samAndSdcMarkTheCaller() {
        // A Sâm call of 2 marks the caller and says "Xin Sâm", and stops its timer. A call of 1
        // says "Không Sâm" and leaves the mark off.
        lan.countDown(20);
        lan.sam(2);
        assertTrue(lan.hosam);
        assertEquals("Xin Sâm", lan.view_chat.getText().toString());
        assertEquals(View.INVISIBLE, lan.savatar.getVisibility());
        hung.sam(1);
        assertFalse(hung.hosam);
        assertEquals("Không Sâm", hung.view_chat.getText().toString());

        // sdc moves the Sâm mark from the earlier holder to the new one, empties extend_layer, and
        // gives the turn timer to the new holder.
        thao.hosam = true;
        thao.countDown(20);
        activity.extend_layer.addView(new View(activity));
        lan.sdc(0);
        assertTrue(lan.hosam);
        assertFalse(thao.hosam);
        assertEquals(0, activity.extend_layer.getChildCount());
        assertEquals(View.INVISIBLE, thao.savatar.getVisibility());
        assertEquals(View.VISIBLE, lan.savatar.getVisibility());
    }

    @Test
    public void finishShowsTheRoundsResult() throws Exception {
        // In game 8005, result 1 reads "Thắng" and result 2 reads "Thua".
        User.gameId = 8005;
        lan.setReady(true);
        // finish sets the new balance and shows the signed change grouped. The right seat's ready
        // mark is cleared, while the user's seat ends still ready.
        lan.finish(1, 530000, 50000, 0, new JSONArray());
        assertEquals("Thắng", lan.sptext.getContent());
        assertEquals("+50.000", lan.view_winning.getContent());
        assertEquals("530.000", lan.view_ag.getText().toString());
        assertFalse(lan.isReady);
        minh.finish(2, 1200000, -50000, 13, new JSONArray());
        assertEquals("Thua", minh.sptext.getContent());
        assertEquals("-50.000", minh.view_winning.getContent());
        assertTrue(minh.isReady);

        // In game 8012, a loss by the Sâm holder reads "Phạt", a win reads "ăn sâm" and result 10
        // reads "Cóng".
        User.gameId = 8012;
        thao.hosam = true;
        thao.finish(2, 60000, -15000, 0, new JSONArray());
        assertEquals("Phạt", thao.sptext.getContent());
        hung.finish(1, 2315000, 15000, 0, new JSONArray());
        assertEquals("ăn sâm", hung.sptext.getContent());
        hung.finish(10, 2300000, -15000, 0, new JSONArray());
        assertEquals("Cóng", hung.sptext.getContent());

        // Card views leave the table within 4.2 s of the results, and the result texts and
        // winnings labels go within a further 3 s.
        View card = new View(activity);
        activity.cards_layer.addView(card);
        idle(4200);
        assertFalse(onTable(card));
        idle(3000);
        assertNull(lan.sptext);
        assertEquals(-1, activity.chats_layer.indexOfChild(lan.view_winning));
    }

    @Test
    public void pokerRaisesAndFinishes() throws Exception {
        // Each raise label replaces the previous one: once the top seat raises, the right seat's
        // label hides.
        lan.effectRaise();
        assertEquals("Tố", lan.view_boluot.getContent());
        hung.effectRaise();
        assertEquals(View.INVISIBLE, lan.view_boluot.getVisibility());
        assertEquals(View.VISIBLE, hung.view_boluot.getVisibility());
        thao.effectCall();
        assertEquals("Theo", thao.view_boluot.getContent());

        // The bet box sits 2 dp below the seat's bottom, and setValueBet shows the amount grouped.
        lan.showAgBet(1000);
        RelativeLayout.LayoutParams box = (RelativeLayout.LayoutParams) lan.layout_coin_in_table.getLayoutParams();
        assertEquals(lan.pos.y + dp(GameActivity.PLAYER_VIEW_HEIGHT) + dp(2), box.topMargin);
        lan.setValueBet(3000);
        assertEquals("3.000", lan.agBetView.getText().toString());
        // finishPoker shows the hand name for its rank code (5 "Sảnh", 2 "Đôi"), or "Úp bỏ" for a
        // folded seat, and takes the bet box off the table. By 7.2 s the label is back to the pass
        // text and hidden.
        lan.finishPoker(520000, 40000, new JSONArray(), 5, new JSONArray());
        assertEquals("Sảnh", lan.view_boluot.getContent());
        assertEquals("+40.000", lan.view_winning.getContent());
        assertFalse(onTable(lan.layout_coin_in_table));

        thao.effectFold();
        thao.psPoker = PlayerStatus.FOLD;
        thao.finishPoker(60000, -1000, new JSONArray(), 9, new JSONArray());
        assertEquals("Úp bỏ", thao.view_boluot.getContent());
        hung.finishPoker(2299000, 0, new JSONArray(), 2, new JSONArray());
        assertEquals("Đôi", hung.view_boluot.getContent());
        idle(7200);
        assertEquals("Bỏ lượt", lan.view_boluot.getContent());
        assertEquals(View.INVISIBLE, lan.view_boluot.getVisibility());
    }

    @Test
    public void liengHandsAreMarked() throws Exception {
        // By fromServerLieng, codes 1, 14, 27 are three aces (700), and 2, 16, 4 and 1, 2, 16 are
        // the runs 2-3-4 and A-2-3 (600). Codes 11, 24, 12 are two jacks and a queen (500), and 7,
        // 22, 25 are a 7, a 9 and a queen (6). Three 0 codes give 1000.
        assertEquals(700, lan.getMarkLieng(new int[] { 1, 14, 27 }));
        assertEquals(600, lan.getMarkLieng(new int[] { 2, 16, 4 }));
        assertEquals(600, lan.getMarkLieng(new int[] { 1, 2, 16 }));
        assertEquals(500, lan.getMarkLieng(new int[] { 11, 24, 12 }));
        assertEquals(6, lan.getMarkLieng(new int[] { 7, 22, 25 }));
        assertEquals(1000, lan.getMarkLieng(new int[] { 0, 0, 0 }));

        // finishLieng sets the balance and its grouped text, shows the change and clears the bet
        // box.
        lan.showAgBet(2000);
        lan.finishLieng(560000, 30000, new JSONArray());
        assertEquals(560000, lan.ag);
        assertEquals("560.000", lan.view_ag.getText().toString());
        assertEquals("+30.000", lan.view_winning.getContent());
        assertFalse(onTable(lan.layout_coin_in_table));
    }

    @Test
    public void xitoHandsAreMarkedAndPlaced() throws Exception {
        // Xito marks rise with the hand: 0 high card, 1 pair, 2 two pairs, 3 three of a kind, 4 a
        // straight in any order, 5 flush, 6 full house, 7 four of a kind, 8 straight flush.
        assertEquals(0, lan.getMarkXito(cards(2, 1, 5, 2, 9, 3, 11, 4, 13, 1)));
        assertEquals(1, lan.getMarkXito(cards(5, 1, 5, 2, 9, 3, 11, 4, 13, 1)));
        assertEquals(2, lan.getMarkXito(cards(5, 1, 5, 2, 9, 3, 9, 4, 13, 1)));
        assertEquals(3, lan.getMarkXito(cards(5, 1, 5, 2, 5, 3, 9, 4, 13, 1)));
        assertEquals(4, lan.getMarkXito(cards(9, 1, 5, 2, 7, 3, 8, 4, 6, 1)));
        assertEquals(5, lan.getMarkXito(cards(2, 3, 5, 3, 9, 3, 11, 3, 13, 3)));
        assertEquals(6, lan.getMarkXito(cards(5, 1, 9, 2, 5, 3, 9, 4, 5, 2)));
        assertEquals(7, lan.getMarkXito(cards(5, 1, 5, 2, 5, 3, 5, 4, 9, 1)));
        assertEquals(8, lan.getMarkXito(cards(5, 3, 6, 3, 7, 3, 8, 3, 9, 3)));
        // getMauThau puts the ace, value 14, first.
        assertEquals(14, lan.getMauThau(cards(5, 3, 14, 1, 7, 3)).get(0).getIntegerValue());
        // Three codes come back sorted ascending. Two codes already in order come back unchanged.
        assertArrayEquals(new int[] { 0, 12, 33 }, lan.cardSortXito(new JSONArray("[12, 0, 33]")));
        assertArrayEquals(new int[] { 12, 33 }, lan.cardSortXito(new JSONArray("[12, 33]")));

        // The right seat's Xito bet box sits 200 dp plus half of 15 dp left of the seat, with its
        // text 10 dp from the box's right edge.
        lan.showAgBetXito(500);
        RelativeLayout.LayoutParams box = (RelativeLayout.LayoutParams) lan.layout_coin_in_table.getLayoutParams();
        assertEquals(lan.pos.x - dp(15) / 2 - dp(200), box.leftMargin);
        View re_txt = lan.layout_coin_in_table.findViewById(com.gbdt.hiap.R.id.re_txt);
        assertEquals(dp(10), ((RelativeLayout.LayoutParams) re_txt.getLayoutParams()).rightMargin);
        // The right seat's second card sits two card widths left of the seat. The left seat's sits
        // half a card past the seat's right edge plus a 4 dp gap.
        assertEquals(lan.pos.x - activity.CARD_WIDTH * 2, lan.getPositionCardXito()[1].x);
        assertEquals(thao.pos.x + dp(GameActivity.PLAYER_VIEW_WIDTH) + SActivity.dpxToPx(4) + activity.CARD_WIDTH / 2,
                thao.getPositionCardXito()[1].x);

        // finishXito sets the new balance, shows the change and clears the bet box.
        lan.finishXito(470000, -500);
        assertEquals(470000, lan.ag);
        assertEquals("470.000", lan.view_ag.getText().toString());
        assertEquals("-500", lan.view_winning.getContent());
        assertFalse(onTable(lan.layout_coin_in_table));
    }

    @Test
    public void aGrantFromTheServerRaisesTheBalance() {
        // A grant of 10000 lifts 480000 to 490000 and toasts the name, the grouped amount and the
        // coin name.
        lan.nhanAGtuServer(10000);
        assertEquals(490000, lan.ag);
        assertEquals("490.000", lan.view_ag.getText().toString());
        assertEquals("Lan nhận được 10.000 Gold từ hệ thống", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void xocDiaBetsCancelAndFinish() throws Exception {
        // Bets on one door add up in betMap as text (5000 + 1000 gives "6000"), and each bet adds
        // a chip to that door's list. The stakes come off the balance: 1250000 - 8000 = 1242000.
        minh.datcuoc_xocdia(1, 5000);
        minh.datcuoc_xocdia(4, 2000);
        minh.datcuoc_xocdia(1, 1000);
        assertEquals(1242000, minh.ag);
        assertEquals("1.242.000", minh.view_ag.getText().toString());
        assertEquals("6000", minh.betMap.get("1"));
        assertEquals("2000", minh.betMap.get("4"));
        assertEquals(2, minh.listCoinPot1.size());
        assertEquals(1, minh.listCoinPot4.size());
        assertTrue(minh.isDatcuoc);
        assertTrue(onTable(minh.listCoinPot4.get(0)));
        RelativeLayout.LayoutParams door1 = (RelativeLayout.LayoutParams) minh.listCoinPot1.get(0).getLayoutParams();
        RelativeLayout.LayoutParams door4 = (RelativeLayout.LayoutParams) minh.listCoinPot4.get(0).getLayoutParams();
        // Chips for doors 1 and 4 share a left margin, with door 4's placed lower.
        assertEquals(door1.leftMargin, door4.leftMargin);
        assertTrue(door1.topMargin < door4.topMargin);

        // Cancelling refunds every bet, empties betMap and all pots, and takes the chips off
        // cards_layer.
        minh.huycuoc_xocdia();
        assertEquals(1250000, minh.ag);
        assertEquals("1.250.000", minh.view_ag.getText().toString());
        assertTrue(minh.betMap.isEmpty());
        assertTrue(minh.listCoinPot.isEmpty() && minh.listCoinPot1.isEmpty());
        assertEquals(0, activity.cards_layer.getChildCount());
        assertFalse(minh.isDatcuoc);

        minh.datcuoc_xocdia(2, 3000);
        ImageView chip = minh.listCoinPot.get(0);
        // Settling takes the chip off the table, empties the bets and shows the signed winnings.
        minh.finishGameXocDia(0, 1, 6000);
        assertFalse(onTable(chip));
        assertTrue(minh.betMap.isEmpty());
        assertTrue(minh.listCoinPot2.isEmpty());
        assertEquals("+6.000", minh.view_winning.getContent());
    }
}
