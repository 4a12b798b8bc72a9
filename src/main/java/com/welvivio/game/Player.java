/*
 * Holds one seat's state (name, ag balance, ready flag, per-door bets) and its views, and draws
 * that seat's table effects for several card games: end-of-hand labels, xocdia bets and refunds,
 * and poker, lieng and xito results with bet chips. setGameView must run first, because almost
 * every method reads gameObject, gameView or savatar. Methods read and write state that all seats
 * share on gameObject (players, lastPlayer, lastCards, state, stake) and add views to gameView's
 * chats_layer and cards_layer. Overlays are removed later by runnables posted on the activity
 * handler. The hand evaluators sort cloned lists of PlayingCard, or decode int arrays with
 * PlayingCard.fromServerLieng; getMarkLieng and getMarkXito rank hands from their results.
 */
package com.welvivio.game;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovel.logic.Card;
import com.selnovel.logic.LQ;
import com.selnovel.logic.PlayingCard;
import com.selnovel.logic.User;
import com.selnovel.util.SoundPlayer;
import com.selnovel.util.UtilGame;
import com.welvivio.game.poker.PlayerStatus;
import com.welvivio.specialeffect.SimpleParticles;
import com.welvivio.ui.langquat.SActivity;
import com.gbdt.hiap.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class Player {
    /**
     * Activity whose chats_layer, cards_layer and extend_layer receive this seat's overlays;
     * assigned only in setGameView.
     */
    protected GameActivity gameView;
    /**
     * Taken from gameView.getGameObject() in setGameView, so every seat bound to the same activity
     * reads and writes one shared game state.
     */
    protected GameObject gameObject;
    /**
     * End-of-hand label built by getSptextSam or getSptextTienlen in finish, nulled by that
     * method's 7.2 s runnable and moved by updateRelativeViewPos while it is non-null.
     */
    protected SpecialTextEffect sptext;
    /**
     * Speech bubble that chat fills and setViewChatInRightPlace centres over the seat.
     */
    protected TextView view_chat;
    /**
     * Set by boluot(); boluot() clears it on every seat once enough seats have it set.
     */
    protected boolean boluot;
    /**
     * Status label shared by boluot, the effect* methods and showResultPoker; the 7.2 s runnables
     * in finishLieng, finishPoker and finishXito hide it and put back the string
     * c3_tienlen_txt_boluot.
     */
    protected SpecialTextEffect view_boluot;
    /**
     * Gain or loss amount over a seat; each finish* call and danhbai replace it, and the finish*
     * runnables null it after removing it.
     */
    protected SpecialTextEffect view_winning;
    /**
     * Particle view created only when the amount won is positive; otherwise it keeps whatever it
     * held before.
     */
    protected SimpleParticles star_effect;

    public String name;
    /**
     * Balance shown in view_ag. The finish* methods overwrite it with the total they are given,
     * datcuoc_xocdia subtracts each bet, huycuoc_xocdia adds the bets back and nhanAGtuServer adds
     * a grant.
     */
    public int ag;
    public int lq;
    public int vip;
    /**
     * Kept in step with view_ready by setReady, which also calls gameObject.updateReadyStatus.
     */
    public boolean isReady;
    public int ik;
    public String sIP;
    public boolean isHost;
    public String ava_url;
    // View
    public TextView view_ag;
    public TextView view_name;
    public SxAvatar savatar;
    /**
     * Top-left pixel of the seat view; every overlay is placed by offsets from it. showAgBetXito
     * and getPositionCardXito compare it exactly against seat formulas, so it must equal one of
     * those formulas for their seat-specific branches to fire.
     */
    public Point pos;
    public ImageView view_avatar;
    public ImageView view_ready;
    public RelativeLayout view_vip;
    public RelativeLayout view_time_counter;
    protected TextView view_vip_text;
    public RelativeLayout view;
    public int rank;
    public int mark;
    // Poker
    public int psPoker = 0;
    /* TotalBet */
    public int totalBet = 0;
    public int orgAgPoker;
    public int isLamCai = 0;
    /**
     * TextView inside the last chip layout that showAgBet or showAgBetXito inflated; null until
     * one of them runs, and setValueBet writes to it.
     */
    TextView agBetView;
    ImageView imgChip;
    public List<Card> cardsTempXito = new ArrayList<Card>();
    /**
     * Key is the door number as a decimal string, value is that door's running bet total, also as
     * a string; for example two bets of 500 and 300 on door 2 leave "2" mapped to "800".
     */
    HashMap<String, String> betMap = new HashMap<String, String>();
    /**
     * listCoinPot gets every coin that datcuoc_xocdia places; listCoinPot1 to listCoinPot6 each
     * get only the coins for doors 1 to 6 in that order.
     */
    public List<ImageView> listCoinPot = new ArrayList<ImageView>(),
            listCoinPot1 = new ArrayList<ImageView>(),
            listCoinPot2 = new ArrayList<ImageView>(),
            listCoinPot3 = new ArrayList<ImageView>(),
            listCoinPot4 = new ArrayList<ImageView>(),
            listCoinPot5 = new ArrayList<ImageView>(),
            listCoinPot6 = new ArrayList<ImageView>();
    /**
     * Last chip layout inflated by showAgBet or showAgBetXito; each call replaces the field, and
     * removeAgBet removes only the view it holds at that time.
     */
    public RelativeLayout layout_coin_in_table;

    /**
     * Set by sam(2) and cleared on the other seats by sdc; getSptextSam reads it to choose the
     * end-of-hand text.
     */
    boolean hosam;
    boolean isDatcuoc = false;

    /**
     * Copies the arguments and always sets isHost to false; views, gameView, gameObject and
     * savatar stay null until setGameView and the subclass fill them.
     */
    public Player(String name, int ag, int lq, int vip, boolean isReady, int ik, String ava_url, String sIP, int isLamCai) {
        super();
        this.name = name;
        this.ag = ag;
        this.lq = lq;
        this.vip = vip;
        this.isReady = isReady;
        this.ik = ik;
        this.sIP = sIP;
        this.isHost = false;
        this.ava_url = ava_url;
        this.isLamCai = isLamCai;
    }

    /**
     * Maps a result status to label text, colour type and delay, and for ThisPlayer, when the
     * state is not VIEWING, plays tienlen sound 4 for statuses 1 and 3 to 7 and sound 5 for 2, 8
     * and 10. ag is the signed amount that finish passes in, not the balance. For example, status
     * 1 with this.hosam false but another seat's hosam true gives "ăn sâm" with type "r" and delay
     * 2.
     */
    private SpecialTextEffect getSptextSam(int status, int ag) {

        String type = "w";
        String txt;

        int delay = 2;

        txt = "Thắng";

        if (status == 1) {
            boolean anysam = false;

            // The loop also covers this seat, so anysam is true whenever any seat, this one
            // included, has hosam set.
            for (Player p : this.gameObject.players) {
                anysam |= p.hosam;
            }

            if (this.hosam == true) {
                txt = "ăn sâm";

            } else if (anysam == true) {
                txt = "ăn sâm";

            } else {
                txt = "Thắng";
            }

            delay = 2;
            type = "r";
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 4);
                }
            }

        } else if (status == 2) {
            if (this.hosam) {
                txt = "Phạt";
            } else {
                txt = "Thua";
            }
            type = "w";
            delay = 3;
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 5);
                }

            }

        } else if (status == 3) {
            txt = "5 đôi";
            type = "y";
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 4);
                    txt = "5 đôi";
                }

            }

        } else if (status == 4) {
            txt = "3 xám";
            type = "y";
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 4);
                    txt = "3 xám";
                }

            }

        } else if (status == 5) {
            txt = "đồng hoa";
            type = "y";
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 4);
                    txt = "đồng hoa";
                }

            }

        } else if (status == 6) {
            txt = "Tứ quý";
            type = "y";
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 4);
                    txt = "Tứ quý";
                }

            }

        } else if (status == 7) {
            txt = gameObject.gameView.getString(R.string.c3_tienlen_txt_sanhrong);
            type = "y";
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 4);
                }

            }

        } else if (status == 8) {
            txt = "đền làng";

            delay = 3;
            type = "w";
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 5);
                    txt = "đền làng";
                }

            }

        } else if (status == 10) {
            // With status 10, an amount of exactly 0 shows "Thua" and any other amount shows
            // "Cóng".
            if (ag == 0) {
                txt = "Thua";
            } else {
                txt = "Cóng";
            }
            type = "w";
            delay = 3;
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 5);
                }

            }

        } else {
            // Status 9 and any status outside 1 to 10 keep the default text "Thắng" and type "w",
            // but with delay 0.
            delay = 0;
        }
        return new SpecialTextEffect(gameView, gameObject.glyphs, type, txt, delay);
    }

    /**
     * Same scheme as getSptextSam for statuses 1 to 6, with most texts taken from string
     * resources; status 4 uses a literal. Any other status keeps the win text and type "w" with
     * delay 0. Sound 4 plays for statuses 1 and 3 to 6 and sound 5 for status 2, both only for
     * ThisPlayer outside VIEWING.
     */
    private SpecialTextEffect getSptextTienlen(int status, int ag) {

        int delay = 2;
        String type = "w";
        String txt;

        txt = gameObject.gameView.getString(R.string.c3_tienlen_txt_win);

        if (status == 1) {
            txt = gameObject.gameView.getString(R.string.c3_tienlen_txt_win);
            delay = 2;
            type = "r";
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 4);
                }

            }

        } else if (status == 2) {
            txt = gameObject.gameView.getString(R.string.c3_tienlen_txt_thua);
            type = "w";
            delay = 3;
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 5);
                }

            }

        } else if (status == 3) {
            txt = gameObject.gameView.getString(R.string.c3_tienlen_txt_tuheo);
            type = "y";
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 4);
                }

            }

        } else if (status == 4) {
            txt = "5 Đôi thông";
            type = "y";
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 4);
                }

            }

        } else if (status == 5) {
            txt = gameObject.gameView.getString(R.string.c3_tienlen_txt_6doi);
            type = "y";
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 4);
                }

            }

        } else if (status == 6) {
            txt = gameObject.gameView.getString(R.string.c3_tienlen_txt_sanhrong);
            type = "y";
            if (this instanceof ThisPlayer) {
                if (gameObject.getState() != State.VIEWING) {
                    SoundPlayer.playSoundTienLen(gameView, 4);
                }

            }

        } else {
            delay = 0;
        }

        return new SpecialTextEffect(gameView, gameObject.glyphs, type, txt, delay);

    }

    /**
     * Centres the bubble on the seat: x = pos.x + seatWidth/2 - bubbleWidth/2. On the right half
     * of the screen x is capped at GAME_WIDTH; on the left half it is floored at 0. For example,
     * pos.x 100, a seat 80 px wide and a bubble 200 px wide give 100 + 40 - 100 = 40. getWidth is
     * 0 until the bubble has been laid out, which is why chat calls this only after a delay.
     */
    private void setViewChatInRightPlace() {
        int delta = view_chat.getWidth();
        float margin = 0;
        if (pos.x + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH) / 2 > gameView.GAME_WIDTH / 2) {
            margin = pos.x - delta / 2 + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH) / 2;
            if (margin > gameView.GAME_WIDTH) {
                margin = gameView.GAME_WIDTH;
            }
        } else {
            margin = pos.x - delta / 2 + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH) / 2;
            if (margin < 0) {
                margin = 0;
            }
        }

        ObjectAnimator.ofFloat(view_chat, "x", margin).start();
        // The bubble's top sits 18 dp below the seat's top edge.
        ObjectAnimator.ofFloat(view_chat, "y", pos.y + SActivity.dpyToPx(18)).start();
    }

    /**
     * Marks this seat as passed, then counts the passed seats, with one extra counted in VIEWING.
     * When the count reaches players.size() - 1, the round resets: every table card image outside
     * this client's hand gets LQ.getCardDrawable(), every seat's flag is cleared and its label is
     * hidden 800 ms later, and lastCards is emptied. For example, with 4 seats and 3 passed, 3 >=
     * 3 resets. The next seat's 20 s countdown starts in every case.
     */
    public void boluot(String next) {
        boluot = true;
        savatar.stop();
        view_boluot.setVisibility(View.VISIBLE);

        int countBoluot = 0;

        // In VIEWING the count starts at 1, so one fewer passing seat is needed to reset the
        // round.
        if (gameObject.getState() == State.VIEWING) {
            countBoluot = 1;
        }

        for (Player p : this.gameObject.players) {
            if (p.boluot) {
                countBoluot++;
            }
        }

        if (countBoluot >= gameObject.players.size() - 1) {
            for (int i = 0; i < gameView.cards_layer.getChildCount(); i++) {
                View card = gameView.cards_layer.getChildAt(i);
                if (card instanceof ImageView) {
                    if (!gameObject.thisPlayer.isInHandCardView(card)) {
                        ((ImageView) card).setImageResource(LQ.getCardDrawable());
                    }
                }
            }
            // p is final so each delayed runnable hides its own seat's label and not the last one
            // in the loop.
            for (final Player p : this.gameObject.players) {
                p.boluot = false;
                gameView.getHandler().postDelayed(new Runnable() {
                    public void run() {
                        p.view_boluot.setVisibility(View.INVISIBLE);
                        p.view_boluot.invalidate();
                        gameView.chats_layer.requestLayout();
                    }
                }, 800);
            }
            gameObject.lastCards.clear();
        }
        gameObject.getPlayer(next).countDown(20);

    }

    /**
     * Returns the card codes in input order, except that the first 0 found is moved to index 0;
     * for example [12, 0, 7] becomes [0, 12, 7]. The result always has the input's length, and any
     * later zeros stay in their places.
     */
    public int[] cardSortXito(JSONArray arrCard) throws JSONException {
        boolean thu13 = false;

        int[] cardsSort = new int[arrCard.length()];
        List<Integer> lstCard = new ArrayList<Integer>();
        for (int i = 0; i < arrCard.length(); i++) {
            lstCard.add(arrCard.getInt(i));
        }

        for (int i = 0; i < lstCard.size(); i++) {
            if (lstCard.get(i) == 0) {
                cardsSort[0] = 0;
                lstCard.remove(i);
                thu13 = true;
                break;
            }
        }
        if (thu13) {
            for (int i = 0; i < lstCard.size(); i++) {
                cardsSort[i + 1] = lstCard.get(i);
            }
        } else {
            for (int i = 0; i < lstCard.size(); i++) {
                cardsSort[i] = lstCard.get(i);
            }
        }
        return cardsSort;
    }

    public void chat(final String msg) {
        chat(msg, false);
    }

    /**
     * Sets the text but keeps the bubble INVISIBLE, so it is laid out while unseen; after 200 ms
     * it has a real width, is positioned and shown, and it is hidden again 4 s after this call.
     * The message is also appended to the chat history.
     */
    public void chat(final String msg, boolean auto) {

        view_chat.setText(msg);

        if (auto) {
            view_chat.setBackgroundResource(R.drawable.chat_bottom);
        } else {
            view_chat.setBackgroundResource(R.drawable.chat_bottom);
        }

        view_chat.setVisibility(View.INVISIBLE);

        gameView.getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                setViewChatInRightPlace();
                view_chat.setVisibility(View.VISIBLE);
            }
        }, 200);

        gameView.getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                view_chat.setVisibility(View.INVISIBLE);
            }
        }, 4000);
        // Measured before the append: the top of the line after the last one, minus the view
        // height, is how far the old content overflows. A positive value scrolls there and
        // anything else scrolls to the top.
        int scrollAmount = 0;
        if (gameView.chatHistoryContent.getLayout() != null) {
            scrollAmount = gameView.chatHistoryContent.getLayout().getLineTop(gameView.chatHistoryContent.getLineCount())
                    - gameView.chatHistoryContent.getHeight();
        }
        gameView.chatHistoryContent.append("  ► [" + this.name + "]: " + msg + "\n");
        if (scrollAmount > 0) {
            gameView.chatHistoryContent.scrollTo(0, scrollAmount);
        } else {
            gameView.chatHistoryContent.scrollTo(0, 0);
        }

    }

    /**
     * True only when the first code is not 0, the hand is neither lieng nor sap, and all three
     * cards have getCountValue from 11 to 13; for example counts 11, 12 and 13 give value 3. Only
     * the first three entries are read, so the array needs at least three.
     */
    public boolean checkBoDoi(int[] arrcard) {
        boolean boDoi = false;
        int value = 0;

        if (arrcard[0] != 0 && !checkLieng(arrcard) && !checkSap(arrcard)) {

            for (int i = 0; i < 3; i++) {
                if (PlayingCard.fromServerLieng(arrcard[i]).getCountValue() > 10
                        && PlayingCard.fromServerLieng(arrcard[i]).getCountValue() < 14) {
                    value += 1;
                }
                if (value == 3) {
                    break;
                }
            }
            if (value == 3) {
                boDoi = true;

            }

        }
        return boDoi;
    }

    /**
     * Needs both two distinct pairs from getThu and three of a kind from getXam. For 7,7,7,9,9,
     * getThu pairs the 7s and then the 9s, and getXam finds the three 7s, so the result is true.
     */
    public boolean checkCuLu(ArrayList<PlayingCard> cards) {
        if (getThu(cards) != null && getXam(cards) != null) {
            return true;
        }
        return false;
    }

    /**
     * Decodes the first three codes with getIntegerValue and sorts them in ascending order. True
     * for exactly {2, 3, 14} or for three consecutive values: 4,5,6 passes, 2,3,14 passes, and
     * 2,13,14 fails. A first code of 0 returns false.
     */
    public boolean checkLieng(int[] arrcard) {
        boolean lieng = false;
        if (arrcard[0] != 0) {

            List<Integer> arrs = new ArrayList<Integer>();

            for (int i = 0; i < 3; i++) {
                arrs.add(PlayingCard.fromServerLieng(arrcard[i]).getIntegerValue());
            }

            Collections.sort(arrs, new Comparator<Integer>() {

                @Override
                public int compare(Integer lhs, Integer rhs) {
                    return lhs - rhs;
                }
            });
            if ((arrs.get(0) == 2) && (arrs.get(1) == 3) && (arrs.get(2) == 14)) {
                lieng = true;
            } else if (((arrs.get(2) - arrs.get(1)) == 1) && ((arrs.get(1) - arrs.get(0)) == 1)) {
                lieng = true;
            }
        }
        return lieng;

    }

    /**
     * Sorts a clone by value, so the caller's order is kept. It needs at least five cards, each
     * exactly one above the previous one; 5 to 9 passes. A duplicate value fails, and so does
     * 14,2,3,4,5, which sorts to 2,3,4,5,14. Fewer than five cards returns false.
     */
    public boolean checkSanh(ArrayList<PlayingCard> cards) {
        boolean sanh = false;
        List<PlayingCard> tempList = (ArrayList<PlayingCard>) cards.clone();
        Collections.sort(tempList, new Comparator<PlayingCard>() {

            @Override
            public int compare(PlayingCard lhs, PlayingCard rhs) {
                return (lhs.getIntegerValue()) - (rhs.getIntegerValue());
            }
        });

        if (tempList.size() >= 5) {
            for (int i = 0; i < tempList.size() - 1; i++) {
                if (tempList.get(i).getIntegerValue() != tempList.get(i + 1).getIntegerValue() - 1) {
                    return sanh;
                }
            }
            sanh = true;

        }
        return sanh;
    }

    /**
     * All three decoded values must be equal, so no sort is needed; a first code of 0 returns
     * false.
     */
    public boolean checkSap(int[] arrcard) {
        boolean sap = false;
        if (arrcard[0] != 0) {

            List<Integer> arrs = new ArrayList<Integer>();

            for (int i = 0; i < 3; i++) {
                arrs.add(PlayingCard.fromServerLieng(arrcard[i]).getIntegerValue());

            }
            if (arrs.get(2) == arrs.get(1) && arrs.get(2) == arrs.get(0)) {
                sap = true;
            }
        }
        return sap;

    }

    /**
     * A five-card run (checkSanh) that also has one suit throughout (checkThung).
     */
    public boolean checkTPS(ArrayList<PlayingCard> cards) {
        if (checkSanh(cards) && checkThung(cards)) {
            return true;
        }
        return false;

    }

    /**
     * Needs at least five cards; each card's getSuitInVietnamese result is compared with its
     * neighbour's after sorting by value, and the first mismatch returns false.
     */
    public boolean checkThung(ArrayList<PlayingCard> cards) {
        boolean thung = false;
        List<PlayingCard> tempList = (ArrayList<PlayingCard>) cards.clone();
        Collections.sort(tempList, new Comparator<PlayingCard>() {
            @Override
            public int compare(PlayingCard o1, PlayingCard o2) {

                return (o1.getIntegerValue()) - (o2.getIntegerValue());
            }
        });

        if (tempList.size() >= 5) {
            for (int i = 0; i < tempList.size() - 1; i++) {
                if (tempList.get(i).getSuitInVietnamese() != tempList.get(i + 1).getSuitInVietnamese()) {
                    return thung;
                }
            }
            thung = true;

        }
        return thung;
    }

    /**
     * Maps poker result ids 1 to 9 to their string resources; any other id, 0 included, gives an
     * empty string, which showResultPoker then shows as an empty label.
     */
    public String convertResult(int id) {
        String name_kind = "";
        switch (id) {
            case 1:
                name_kind = gameObject.gameView.getString(R.string.c3_poker_txt_mau);
                break;
            case 2:
                name_kind = gameObject.gameView.getString(R.string.c3_poker_txt_doi);
                break;
            case 3:
                name_kind = gameObject.gameView.getString(R.string.c3_poker_txt_thu);
                break;
            case 4:
                name_kind = gameObject.gameView.getString(R.string.c3_poker_txt_xam);
                break;
            case 5:
                name_kind = gameObject.gameView.getString(R.string.c3_poker_txt_sanh);
                break;
            case 6:
                name_kind = gameObject.gameView.getString(R.string.c3_poker_txt_thung);
                break;
            case 7:
                name_kind = gameObject.gameView.getString(R.string.c3_poker_txt_culu);
                break;
            case 8:
                name_kind = gameObject.gameView.getString(R.string.c3_poker_txt_tuquy);
                break;
            case 9:
                name_kind = gameObject.gameView.getString(R.string.c3_poker_txt_tpsanh);
                break;
            default:
                name_kind = "";
        }
        return name_kind;
    }

    /**
     * Starts the seat timer ring for the given number of seconds; boluot, danhbai and sdc use 20.
     */
    public void countDown(int seconds) {
        savatar.start(seconds);
    }

    public void countDownPoker(int seconds) {
        savatar.start(seconds);
    }

    /**
     * When type > 0, this seat gains type * stake from gameObject.lastPlayer; for example type 2
     * with stake 1000 shows +2000 here and -2000 over the previous player. A coin flies between
     * the two seats and a light flashes here. The local ag shadows the field, so no balance
     * changes. Afterwards this seat becomes lastPlayer, cards become lastCards, and the next
     * seat's 20 s timer starts.
     */
    public void danhbai(final List<Card> cards, int type, String next) throws Exception {

        int ag = type * gameObject.stake;

        if (type > 0) {
            // Amount labels are 1.5 seat widths wide and centred on the seat: with a width of 80,
            // the left edge is pos.x + dp(40) - dp(60) = pos.x - dp(20), whose centre pos.x +
            // dp(40) is the seat centre.
            view_winning = new SpecialTextEffect(gameView, gameObject.glyphs, "gold-y", "+" + UtilGame.formatAG(ag), 1);
            view_winning.setDelayedTime(1700);

            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 2),
                    SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 3 / 2));

            rllp.leftMargin = pos.x + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH / 2) - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 4);

            rllp.topMargin = pos.y - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 1 / 4);
            gameView.chats_layer.addView(view_winning, rllp);

            // This uses the previous lastPlayer, so it must run before lastPlayer is reassigned
            // below.
            gameObject.lastPlayer.view_winning = new SpecialTextEffect(gameView, gameObject.glyphs, "gold-w",
                    UtilGame.formatAG((-1) * ag), 1);
            gameObject.lastPlayer.view_winning.setDelayedTime(300);

            rllp = new RelativeLayout.LayoutParams(SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 2),
                    SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 3 / 2));

            rllp.leftMargin = gameObject.lastPlayer.pos.x + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH / 2)
                    - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 4);

            rllp.topMargin = gameObject.lastPlayer.pos.y - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 1 / 4);
            gameView.chats_layer.addView(gameObject.lastPlayer.view_winning, rllp);

            // A 50 dp coin starts centred on lastPlayer's seat.
            final ImageView coin = new ImageView(this.gameView);
            coin.setImageResource(R.drawable.coin_normal);
            coin.setScaleType(ImageView.ScaleType.FIT_CENTER);
            rllp = new RelativeLayout.LayoutParams(SActivity.dpyToPx(50), SActivity.dpyToPx(50));
            rllp.leftMargin = gameObject.lastPlayer.pos.x + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH / 2) - SActivity.dpyToPx(25);
            rllp.topMargin = gameObject.lastPlayer.pos.y + SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT / 2) - SActivity.dpyToPx(25);
            gameView.chats_layer.addView(coin, rllp);

            final ImageView wcoin = new ImageView(this.gameView);
            wcoin.setImageResource(R.drawable.coin_light);
            wcoin.setScaleType(ImageView.ScaleType.FIT_CENTER);
            rllp = new RelativeLayout.LayoutParams(SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH), SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH));
            rllp.leftMargin = pos.x + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH / 2) - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH / 2);
            rllp.topMargin = pos.y + SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT / 2) - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH / 2);
            gameView.chats_layer.addView(wcoin, rllp);
            wcoin.setVisibility(View.INVISIBLE);

            // The target is this seat's centre minus half the coin size (25 dp), so the coin ends
            // centred on this seat; the 800 ms move starts 180 ms later and removes the coin when
            // it ends.
            int x = pos.x + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH / 2 - 25), y = pos.y
                    + SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT / 2 - 25);
            ObjectAnimator anix = ObjectAnimator.ofFloat(coin, "x", x), aniy = ObjectAnimator.ofFloat(coin, "y", y);
            anix.setDuration(800);
            aniy.setDuration(800);
            AnimatorSet as = new AnimatorSet();
            as.playTogether(anix, aniy);
            as.setStartDelay(180);
            as.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    gameView.chats_layer.removeView(coin);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            as.start();

            // The light fades alpha 0.5 to 1 to 0 over 900 ms after a 900 ms wait, roughly when
            // the coin lands; it is made visible on start and removed on end.
            ObjectAnimator ao = ObjectAnimator.ofFloat(wcoin, "alpha", .5f, 1.f, 0).setDuration(900);
            ao.setInterpolator(new AccelerateDecelerateInterpolator());
            ao.setStartDelay(900);
            ao.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    wcoin.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    gameObject.gameView.chats_layer.removeView(wcoin);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            ao.start();

        }

        gameObject.lastPlayer = this;
        gameObject.lastCards = cards;

        savatar.stop();
        gameObject.getPlayer(next).countDown(20);

        // A single card whose getN_tienlen is 15 plays sound 10, any other single card plays 11,
        // and two or more cards play a random sound from 0 to 3; an empty list plays nothing.
        if (cards.size() == 1 && cards.get(0).getN_tienlen() == 15) {
            SoundPlayer.playSoundTienLen(gameView, 10);
        }

        if (cards.size() == 1 && cards.get(0).getN_tienlen() != 15) {
            SoundPlayer.playSoundTienLen(gameView, 11);
        }

        if (cards.size() >= 2) {
            Random rnd = new Random();
            int i = rnd.nextInt(4);
            SoundPlayer.playSoundTienLen(gameView, i);
        }

    }

    /**
     * Takes the bet from ag at once and adds it to the door's total in betMap; no balance check is
     * made. door must be 1 to 6, because it indexes the six per-door coin lists. For example door
     * 5 gives column (4 % 3) + 1 = 2 and row 4 / 3 + 1 = 2, so the coin centre is at GAME_WIDTH *
     * 2/4, GAME_HEIGHT * 2/3.
     */
    public void datcuoc_xocdia(int door, int agBet) throws JSONException {
        this.ag -= agBet;
        view_ag.setText(UtilGame.formatAG(this.ag));
        String key = String.valueOf(door);
        int bet = betMap.containsKey(key) ? Integer.parseInt(betMap.get(key)) : 0;
        betMap.put(key, String.valueOf(bet + agBet));

        // The doors lie on a 3 by 2 grid over the middle of the table: 1 to 3 above, 4 to 6 below.
        ImageView coin = new ImageView(gameView);
        coin.setImageResource(R.drawable.coin_normal);
        int size = SActivity.dpyToPx(20);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(size, size);
        rllp.leftMargin = gameView.GAME_WIDTH * ((door - 1) % 3 + 1) / 4 - size / 2;
        rllp.topMargin = gameView.GAME_HEIGHT * ((door - 1) / 3 + 1) / 3 - size / 2;
        gameView.cards_layer.addView(coin, rllp);
        listCoinPot.add(coin);
        Arrays.asList(listCoinPot1, listCoinPot2, listCoinPot3, listCoinPot4, listCoinPot5, listCoinPot6).get(door - 1).add(coin);
        isDatcuoc = true;
    }

    /**
     * Shows the c3_poker_txt_tattay string on the status label in type "r".
     */
    public void effectAllIn() {
        final String type = "r";
        String text = gameObject.gameView.getString(R.string.c3_poker_txt_tattay);
        view_boluot.setText(text);
        view_boluot.setType(type);
        view_boluot.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the c3_game_txt_theo string on the status label in type "y".
     */
    public void effectCall() {
        final String type = "y";
        String text = gameObject.gameView.getString(R.string.c3_game_txt_theo);
        view_boluot.setText(text);
        view_boluot.setType(type);
        view_boluot.setVisibility(View.VISIBLE);
    }

    /**
     * Besides the label, tints the avatar with a multiply filter; finishLieng, finishPoker and
     * finishXito clear that filter with setColorFilter(null).
     */
    public void effectFold() {
        view_boluot.setText(gameView.getString(R.string.c3_poker_txt_tuup));
        view_boluot.setType("w");
        view_boluot.setVisibility(View.VISIBLE);
        view_avatar.setColorFilter(0xFF99AD9E, PorterDuff.Mode.MULTIPLY);
        view_name.setTextColor(Color.WHITE);
        view_name.setText(name);
    }

    public void effectLost(String text) {
        final String type = "w";
        view_boluot.setText(text);
        view_boluot.setType(type);
        view_boluot.setVisibility(View.VISIBLE);
    }

    /**
     * First hides any seat's label, this one included, that currently shows the raise text, so
     * only the latest raiser keeps it visible.
     */
    public void effectRaise() {
        String type = "r";
        for (Player p : this.gameObject.players) {
            if (p.view_boluot.getContent().equals(gameObject.gameView.getString(R.string.c3_poker_txt_to))) {
                p.view_boluot.setVisibility(View.INVISIBLE);
            }
        }
        String text = gameObject.gameView.getString(R.string.c3_poker_txt_to);
        view_boluot.setText(text);
        view_boluot.setType(type);
        view_boluot.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the given text in type "r"; showResultPoker passes the hand name when the amount won
     * is positive.
     */
    public void effectWin(String text) {
        final String type = "r";
        view_boluot.setText(text);
        view_boluot.setType(type);
        view_boluot.setVisibility(View.VISIBLE);
    }

    /**
     * Hand end for the games whose label comes from getSptextSam or getSptextTienlen: non-host
     * seats lose their ready flag, the balance becomes ag, and type is the signed amount won, used
     * for both the gold label and the status text. Positive amounts appear after 1500 ms with
     * particles; zero or negative amounts appear after 400 ms. Overlays are removed after 7.2 s.
     */
    public void finish(int status, int ag, int type, int totalcard, JSONArray arrcard) throws JSONException {

        if (!this.equals(gameObject.hostPlayer)) {
            setReady(false);
        }

        view_boluot.setVisibility(View.INVISIBLE);
        savatar.stop();

        this.ag = ag;
        // Only ThisPlayer pushes the balance to User, and not when stake is 5.
        if (this instanceof ThisPlayer) {
            if (gameObject.stake != 5) {
                User.getInstance().set_ag(ag);
            }
        }
        view_ag.setText(UtilGame.formatAG(ag));

        if (type > 0) {

            view_winning = new SpecialTextEffect(gameView, gameObject.glyphs, "gold-y", "+" + UtilGame.formatAG(type), 1);
            view_winning.setDelayedTime(1500);
            star_effect = new SimpleParticles(gameView);
            star_effect.setDelayedTime(1500);
        } else {
            view_winning = new SpecialTextEffect(gameView, gameObject.glyphs, "gold-w", "" + UtilGame.formatAG(type), 1);
            view_winning.setDelayedTime(400);
        }

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 2),
                SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 3 / 2));
        rllp.leftMargin = pos.x + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH / 2) - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 4);
        rllp.topMargin = pos.y - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 1 / 4);

        // Only game ids 8012 and 8005 build a new sptext here; any other id keeps the field as it
        // was.
        if (User.gameId == 8012) {
            sptext = getSptextSam(status, type);
        } else if (User.gameId == 8005) {
            sptext = getSptextTienlen(status, type);
        }

        gameView.chats_layer.addView(sptext, SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3),
                SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT));
        // The label is three seat widths wide and starts one seat width left of pos.x, so its
        // centre is the seat centre.
        ViewHelper.setX(sptext, pos.x - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH));
        ViewHelper.setY(sptext, pos.y);

        if (type > 0) {
            // The particle square is 4 seat heights on a side; with height 100 and width 80 its
            // left edge is pos.x - dp(160), so its centre is pos.x + dp(40), the seat centre, and
            // the same holds vertically.
            gameView.chats_layer.addView(star_effect, SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 4),
                    SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 4));
            ViewHelper.setX(star_effect,
                    pos.x - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 2 - gameView.PLAYER_VIEW_WIDTH / 2));
            ViewHelper.setY(star_effect,
                    pos.y - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 2 - gameView.PLAYER_VIEW_HEIGHT / 2));
        }

        gameView.chats_layer.addView(view_winning, rllp);

        // The runnable reads the fields when it runs, not when it is posted, so it removes and
        // nulls whichever views they hold at that moment.
        gameView.getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                gameView.chats_layer.removeView(sptext);
                gameView.chats_layer.removeView(view_winning);
                gameView.chats_layer.removeView(star_effect);

                if (sptext != null) {
                    sptext = null;
                }

                if (view_winning != null) {
                    view_winning = null;
                }
                if (star_effect != null) {
                    star_effect = null;
                }

            }
        }, 7200);

        // The table cards are cleared after 4.2 s only if the game has reached WAITING by then.
        gameView.getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (gameObject.getState() == State.WAITING) {
                    gameView.cards_layer.removeAllViews();

                }
            }
        }, 4200);
    }

    /**
     * Lets the activity finish the xocdia round for this seat first, then shows the current ag
     * field, which this method does not change, and clears betMap. Positive agWin shows a gold "+"
     * label and particles after 1 s; otherwise a plain label appears after 400 ms. One 7.2 s
     * runnable removes both and clears the table cards if the state is WAITING.
     */
    public void finishGameXocDia(int usPos, int type, int agWin) {
        gameObject.gameView.finishXocDia(this, usPos);

        this.view_ag.setText(UtilGame.formatAG(ag));

        betMap.clear();

        if (agWin > 0) {

            view_winning = new SpecialTextEffect(gameView, gameObject.glyphs, "gold-y", "+" + UtilGame.formatAG(agWin), 1);
            view_winning.setDelayedTime(1000);
            star_effect = new SimpleParticles(gameView);
            star_effect.setDelayedTime(1000);
        } else {
            view_winning = new SpecialTextEffect(gameView, gameObject.glyphs, "gold-w", "" + UtilGame.formatAG(agWin), 1);
            view_winning.setDelayedTime(400);
        }

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 2),
                SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 3 / 2));
        rllp.leftMargin = pos.x + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH / 2) - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 4);
        rllp.topMargin = pos.y - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 1 / 4);

        if (agWin > 0) {
            gameView.chats_layer.addView(star_effect, SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 4),
                    SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 4));
            ViewHelper.setX(star_effect,
                    pos.x - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 2 - gameView.PLAYER_VIEW_WIDTH / 2));

            ViewHelper.setY(star_effect,
                    pos.y - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 2 - gameView.PLAYER_VIEW_HEIGHT / 2));
        }

        gameView.chats_layer.addView(view_winning, rllp);

        gameView.getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                gameView.chats_layer.removeView(view_winning);
                gameView.chats_layer.removeView(star_effect);
                if (gameObject.getState() == State.WAITING) {
                    gameView.cards_layer.removeAllViews();

                }
                if (view_winning != null) {
                    view_winning = null;
                }
                if (star_effect != null) {
                    star_effect = null;
                }

            }
        }, 7200);

    }

    /**
     * ag becomes the ag field and goes to the balance label and, for ThisPlayer when stake is not
     * 5, to User. After 7.2 s the overlays are removed and view_boluot is reset to the hidden pass
     * label.
     */
    public void finishLieng(int ag, int type, JSONArray arrs) throws JSONException {

        this.ag = ag;
        if (this instanceof ThisPlayer) {
            if (gameObject.stake != 5) {
                User.getInstance().set_ag(ag);
            }

        }
        view_ag.setText(UtilGame.formatAG(ag));

        // Removes this seat's bet chip before the result overlays appear.
        removeAgBet();

        // type is the signed amount won; positive amounts get the gold "+" label and particles
        // after 1 s, others a plain label after 400 ms.
        if (type > 0) {

            view_winning = new SpecialTextEffect(gameView, gameObject.glyphs, "gold-y", "+" + UtilGame.formatAG(type), 1);
            view_winning.setDelayedTime(1000);
            star_effect = new SimpleParticles(gameView);
            star_effect.setDelayedTime(1000);
        } else {
            view_winning = new SpecialTextEffect(gameView, gameObject.glyphs, "gold-w", "" + UtilGame.formatAG(type), 1);
            view_winning.setDelayedTime(400);
        }

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 2),
                SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 3 / 2));
        rllp.leftMargin = pos.x + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH / 2) - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 4);
        rllp.topMargin = pos.y - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 1 / 4);

        if (type > 0) {
            gameView.chats_layer.addView(star_effect, SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 4),
                    SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 4));
            ViewHelper.setX(star_effect,
                    pos.x - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 2 - gameView.PLAYER_VIEW_WIDTH / 2));
            ViewHelper.setY(star_effect,
                    pos.y - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 2 - gameView.PLAYER_VIEW_HEIGHT / 2));
        }

        gameView.chats_layer.addView(view_winning, rllp);

        gameView.getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                gameView.chats_layer.removeView(view_winning);
                gameView.chats_layer.removeView(star_effect);

                if (gameObject.getState() == State.WAITING) {
                    gameView.cards_layer.removeAllViews();

                }

                view_boluot.setType("w");
                view_boluot.setVisibility(View.INVISIBLE);
                view_boluot.setText(gameObject.gameView.getString(R.string.c3_tienlen_txt_boluot));
                view_name.setText(name);
                if (sptext != null) {
                    sptext = null;
                }

                if (view_winning != null) {
                    view_winning = null;
                }
                if (star_effect != null) {
                    star_effect = null;
                }

            }
        }, 7200);

        // Clears the fold tint at once; unlike finish and finishPoker, this method neither clears
        // the ready flag nor stops the timer.
        view_avatar.setColorFilter(null);

    }

    /**
     * Same flow as finishLieng, plus the ready reset and timer stop that finish also does. It ends
     * with showResultPoker, which puts the hand name or fold text on view_boluot right away; the
     * 7.2 s runnable resets that label afterwards.
     */
    public void finishPoker(int ag, int totalAgWin, JSONArray arrSu, int statusPlayer, JSONArray arrCard) throws JSONException {
        if (!this.equals(gameObject.hostPlayer)) {
            setReady(false);
        }

        savatar.stop();

        this.ag = ag;
        if (this instanceof ThisPlayer) {
            if (gameObject.stake != 5) {
                User.getInstance().set_ag(ag);
            }
        }
        view_ag.setText(UtilGame.formatAG(ag));

        removeAgBet();

        if (totalAgWin > 0) {

            view_winning = new SpecialTextEffect(gameView, gameObject.glyphs, "gold-y", "+" + UtilGame.formatAG(totalAgWin), 1);
            view_winning.setDelayedTime(1000);
            star_effect = new SimpleParticles(gameView);
            star_effect.setDelayedTime(1000);
        } else {
            view_winning = new SpecialTextEffect(gameView, gameObject.glyphs, "gold-w", "" + UtilGame.formatAG(totalAgWin), 1);
            view_winning.setDelayedTime(400);
        }

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 2),
                SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 3 / 2));
        rllp.leftMargin = pos.x + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH / 2) - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 4);
        rllp.topMargin = pos.y - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 1 / 4);

        if (totalAgWin > 0) {
            gameView.chats_layer.addView(star_effect, SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 4),
                    SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 4));
            ViewHelper.setX(star_effect,
                    pos.x - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 2 - gameView.PLAYER_VIEW_WIDTH / 2));
            ViewHelper.setY(star_effect,
                    pos.y - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 2 - gameView.PLAYER_VIEW_HEIGHT / 2));
        }

        gameView.chats_layer.addView(view_winning, rllp);

        gameView.getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                gameView.chats_layer.removeView(view_winning);
                gameView.chats_layer.removeView(star_effect);

                if (gameObject.getState() == State.WAITING) {
                    gameView.cards_layer.removeAllViews();

                }
                view_boluot.setType("w");
                view_boluot.setVisibility(View.INVISIBLE);
                view_boluot.setText(gameObject.gameView.getString(R.string.c3_tienlen_txt_boluot));
                view_name.setText(name);
                if (sptext != null) {
                    sptext = null;
                }

                if (view_winning != null) {
                    view_winning = null;
                }
                if (star_effect != null) {
                    star_effect = null;
                }

            }
        }, 7200);

        // statusPlayer is read as a convertResult id, and psPoker decides between the fold text
        // and the win or loss text.
        showResultPoker(statusPlayer, totalAgWin);
        view_avatar.setColorFilter(null);
    }

    /**
     * ThisPlayer also hears R.raw.nhat on a win and R.raw.bet otherwise, both only when stake is
     * not 5. As in finishLieng, ag becomes the ag field.
     */
    public void finishXito(int ag, int totalAgWin) throws JSONException {

        // The sound choice below follows the sign of totalAgWin, the same value that picks the
        // gold label and particles.
        if (!this.equals(gameObject.hostPlayer)) {
            setReady(false);
        }

        this.ag = ag;
        if (this instanceof ThisPlayer) {
            if (gameObject.stake != 5) {
                User.getInstance().set_ag(ag);
                if (totalAgWin > 0) {
                    gameView.playSound(R.raw.nhat);
                } else {
                    gameView.playSound(R.raw.bet);
                }

            }
        }

        view_ag.setText(UtilGame.formatAG(ag));

        // Removes the chip before the result overlays, as finishLieng and finishPoker do.
        removeAgBet();

        if (totalAgWin > 0) {

            view_winning = new SpecialTextEffect(gameView, gameObject.glyphs, "gold-y", "+" + UtilGame.formatAG(totalAgWin), 1);
            view_winning.setDelayedTime(1000);
            star_effect = new SimpleParticles(gameView);
            star_effect.setDelayedTime(1000);
        } else {
            view_winning = new SpecialTextEffect(gameView, gameObject.glyphs, "gold-w", "" + UtilGame.formatAG(totalAgWin), 1);
            view_winning.setDelayedTime(400);
        }

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 2),
                SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 3 / 2));
        rllp.leftMargin = pos.x + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH / 2) - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 4);
        rllp.topMargin = pos.y - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 1 / 4);

        if (totalAgWin > 0) {
            gameView.chats_layer.addView(star_effect, SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 4),
                    SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 4));
            ViewHelper.setX(star_effect,
                    pos.x - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 2 - gameView.PLAYER_VIEW_WIDTH / 2));
            ViewHelper.setY(star_effect,
                    pos.y - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 2 - gameView.PLAYER_VIEW_HEIGHT / 2));
        }

        gameView.chats_layer.addView(view_winning, rllp);

        gameView.getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                gameView.chats_layer.removeView(view_winning);
                gameView.chats_layer.removeView(star_effect);

                if (gameObject.getState() == State.WAITING) {
                    gameView.cards_layer.removeAllViews();

                }
                view_boluot.setType("w");
                view_boluot.setVisibility(View.INVISIBLE);
                view_boluot.setText(gameObject.gameView.getString(R.string.c3_tienlen_txt_boluot));
                view_name.setText(name);
                if (sptext != null) {
                    sptext = null;
                }

                if (view_winning != null) {
                    view_winning = null;
                }
                if (star_effect != null) {
                    star_effect = null;
                }

            }
        }, 7200);

        view_avatar.setColorFilter(null);

    }

    /**
     * Returns the lowest pair by value, as two cards from the sorted clone, or null when there are
     * fewer than two cards or no pair; for example 3,9,3,13 sorts to 3,3,9,13 and returns the two
     * 3s.
     */
    public ArrayList<PlayingCard> getDoi(ArrayList<PlayingCard> cards) {
        List<PlayingCard> tempList = (ArrayList<PlayingCard>) cards.clone();
        ArrayList<PlayingCard> arrDoi = new ArrayList<PlayingCard>();
        if (cards.size() >= 2) {
            Collections.sort(tempList, new Comparator<PlayingCard>() {
                @Override
                public int compare(PlayingCard o1, PlayingCard o2) {
                    return (o1.getIntegerValue()) - (o2.getIntegerValue());

                }
            });
            for (int i = 0; i < tempList.size() - 1; i++) {
                if (tempList.get(i + 1).getIntegerValue() == tempList.get(i).getIntegerValue()) {
                    arrDoi.add(tempList.get(i));
                    arrDoi.add(tempList.get(i + 1));
                    break;
                }
            }
            if (arrDoi.size() == 2) {
                return arrDoi;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Scores a three-card code array. A first code of 0 scores 1000, sap 700, lieng 600 and bo doi
     * 500; otherwise the score is the sum of the counts mod 10, with counts of 10 or more scoring
     * 0. Bo doi is tested first, but checkBoDoi already excludes lieng and sap, so the order of
     * these tests does not change the result. For example counts 7, 8 and 12 give 7 + 8 + 0 = 15,
     * so the score is 5. It expects exactly three entries.
     */
    public int getMarkLieng(int[] arrcard) {
        int mark = 0;
        if (arrcard[0] == 0)
            mark = 1000;
        else if (checkBoDoi(arrcard))
            mark = 500;
        else if (checkLieng(arrcard))
            mark = 600;
        else if (checkSap(arrcard))
            mark = 700;
        else {

            int[] arrs = new int[3];
            for (int i = 0; i < arrcard.length; i++) {
                arrs[i] = PlayingCard.fromServerLieng(arrcard[i]).getCountValue();
            }
            int sum = 0;
            for (int i = 0; i < arrcard.length; i++) {
                if (arrs[i] >= 10) {
                    arrs[i] = 0;
                }
                if (arrs[i] == 14) {
                    arrs[i] = 1;
                }
                sum = sum + arrs[i];
            }
            mark = sum % 10;
        }
        return mark;

    }

    /**
     * Every later test overwrites the earlier ones, so the highest matching category wins: 0 none,
     * 1 pair, 2 two pairs, 3 three of a kind, 4 run, 5 one suit, 6 getThu plus getXam, 7 four of a
     * kind, 8 run of one suit. For example 7,7,7,9,9 passes tests 1, 2, 3 and 6 and returns 6.
     */
    public int getMarkXito(ArrayList<PlayingCard> cards) {

        int mark = 0;
        if (getDoi(cards) != null)
            if (getDoi(cards).size() > 0) {
                mark = 1;
            }
        if (getThu(cards) != null)
            if (getThu(cards).size() > 0) {
                mark = 2;
            }
        if (getXam(cards) != null)
            if (getXam(cards).size() > 0) {
                mark = 3;
            }
        if (checkSanh(cards)) {
            mark = 4;
        }

        if (checkThung(cards)) {
            mark = 5;
        }
        if (checkCuLu(cards)) {
            mark = 6;
        }
        if (getTuQuy(cards) != null) {
            mark = 7;
        }
        if (checkTPS(cards)) {
            mark = 8;
        }
        return mark;
    }

    /**
     * Returns a one-element list holding the card with the highest value; an empty list makes
     * get(-1) throw.
     */
    public ArrayList<PlayingCard> getMauThau(ArrayList<PlayingCard> cards) {
        List<PlayingCard> tempList = (ArrayList<PlayingCard>) cards.clone();
        ArrayList<PlayingCard> arrXam = new ArrayList<PlayingCard>();

        Collections.sort(tempList, new Comparator<PlayingCard>() {
            @Override
            public int compare(PlayingCard o1, PlayingCard o2) {
                return (o1.getIntegerValue()) - (o2.getIntegerValue());

            }
        });
        arrXam.add(tempList.get(tempList.size() - 1));
        return arrXam;
    }

    /**
     * Five card spots in a horizontal row, each half a card width from the next (i * 2 *
     * CARD_WIDTH / 4). With CARD_WIDTH 60 the offsets are 0, 30, 60, 90 and 120. All spots share y
     * = pos.y + CARD_HEIGHT / 2. For the right-column seat the first spot is 1.5 card widths left
     * of pos.x; for any other seat it starts just past the seat width plus SActivity.dpxToPx(4).
     */
    public Point[] getPositionCardXito() {
        Point[] position_card = new Point[5];
        for (int i = 0; i < 5; i++) {
            int x;
            // Players on the right side lay their cards out to the left
            if (this.pos.x == gameView.GAME_WIDTH
                    - GameActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH) * 6 / 5) {
                x = this.pos.x - gameView.CARD_WIDTH * 3 / 2 - i * 2 * gameView.CARD_WIDTH / 4;
            } else {
                x = this.pos.x + GameActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH) + SActivity.dpxToPx(4)
                        + i * 2 * gameView.CARD_WIDTH / 4;
            }
            int y = this.pos.y + gameView.CARD_HEIGHT / 2;
            position_card[i] = new Point(x, y);
        }
        return position_card;

    }

    /**
     * Returns two pairs of different values, the lowest pair first, or null for fewer than four
     * cards or fewer than two distinct pairs. The second search skips pairs whose value equals the
     * first pair's, so 4,4,4,4,9 returns null: four of a kind does not count as two pairs.
     */
    public ArrayList<PlayingCard> getThu(ArrayList<PlayingCard> cards) {
        List<PlayingCard> tempList = (ArrayList<PlayingCard>) cards.clone();
        ArrayList<PlayingCard> arrThu = new ArrayList<PlayingCard>();
        if (cards.size() >= 4) {
            Collections.sort(tempList, new Comparator<PlayingCard>() {
                @Override
                public int compare(PlayingCard o1, PlayingCard o2) {
                    return (o1.getIntegerValue()) - (o2.getIntegerValue());

                }
            });
        } else {
            return null;
        }

        for (int i = 0; i < tempList.size() - 1; i++) {
            if (tempList.get(i + 1).getIntegerValue() == tempList.get(i).getIntegerValue()) {
                arrThu.add(tempList.get(i));
                arrThu.add(tempList.get(i + 1));
                break;
            }
        }
        tempList.removeAll(arrThu);
        for (int i = 0; i < tempList.size() - 1; i++) {
            if ((tempList.get(i + 1).getIntegerValue() == tempList.get(i).getIntegerValue())) {
                if (tempList.get(i).getIntegerValue() != arrThu.get(0).getIntegerValue()) {
                    arrThu.add(tempList.get(i));
                    arrThu.add(tempList.get(i + 1));
                    break;
                }
            }
        }
        tempList.removeAll(arrThu);
        if (arrThu.size() == 4) {
            return arrThu;
        } else {
            return null;
        }
    }

    /**
     * Slides a window of four over the sorted clone and collects any four equal values; the result
     * is returned only when exactly four cards were collected. Fewer than four cards returns null.
     */
    public ArrayList<PlayingCard> getTuQuy(ArrayList<PlayingCard> cards) {
        List<PlayingCard> tempList = (ArrayList<PlayingCard>) cards.clone();

        Collections.sort(tempList, new Comparator<PlayingCard>() {
            @Override
            public int compare(PlayingCard o1, PlayingCard o2) {
                return (o1.getIntegerValue()) - (o2.getIntegerValue());

            }
        });
        ArrayList<PlayingCard> arrTuQuy = new ArrayList<PlayingCard>();
        if (tempList.size() >= 4) {
            for (int i = 0; i < tempList.size() - 3; i++) {
                if (tempList.get(i).getIntegerValue() == tempList.get(i + 1).getIntegerValue()) {
                    if (tempList.get(i).getIntegerValue() == tempList.get(i + 2).getIntegerValue()) {
                        if (tempList.get(i).getIntegerValue() == tempList.get(i + 3).getIntegerValue()) {
                            arrTuQuy.add(tempList.get(i));
                            arrTuQuy.add(tempList.get(i + 1));
                            arrTuQuy.add(tempList.get(i + 2));
                            arrTuQuy.add(tempList.get(i + 3));
                        }
                    }
                }
            }
        } else {
            return null;
        }
        if (arrTuQuy.size() == 4) {
            return arrTuQuy;
        }
        return null;
    }

    /**
     * Rotates seat indexes so that this client's ThisPlayer is 0. For example, with 4 seats, this
     * client at index 2 and this seat at index 1, the result is (1 + 4 - 2) % 4 = 3. Without
     * thisPlayer the raw index is returned.
     */
    public int getViewPosition(int length) {
        int pos = gameObject.players.indexOf(this);
        if (gameObject.thisPlayer != null) {
            int thisPos = gameObject.players.indexOf(gameObject.thisPlayer);
            return (pos + length - thisPos) % length;
        } else {
            return pos;
        }
    }

    /**
     * For each index it counts how many following cards share its value and stops at the first
     * difference. A count of exactly 2 means three equal values, and those three are returned. For
     * 5,5,5,5,8, index 0 counts 3 and is rejected, index 1 counts 2, so three 5s are returned.
     * Fewer than three cards, or no such run, gives null.
     */
    public ArrayList<PlayingCard> getXam(ArrayList<PlayingCard> cards) {

        List<PlayingCard> tempList = (ArrayList<PlayingCard>) cards.clone();

        Collections.sort(tempList, new Comparator<PlayingCard>() {
            @Override
            public int compare(PlayingCard o1, PlayingCard o2) {
                return (o1.getIntegerValue()) - (o2.getIntegerValue());

            }
        });
        ArrayList<PlayingCard> arrXam = new ArrayList<PlayingCard>();
        if (tempList.size() >= 3) {
            int mark = 0;
            for (int i = 0; i < tempList.size(); i++) {
                int value = tempList.get(i).getIntegerValue();
                for (int j = i + 1; j < tempList.size(); j++) {
                    if (value == tempList.get(j).getIntegerValue()) {
                        mark += 1;
                    } else {
                        break;
                    }
                }
                if (mark != 2)
                    mark = 0;
                if (mark == 2) {
                    arrXam.add(tempList.get(i));
                    arrXam.add(tempList.get(i + 1));
                    arrXam.add(tempList.get(i + 2));
                    break;
                }
            }
            if (arrXam.size() == 3) {
                return arrXam;
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Adds every door total in betMap back to ag, empties the map and lets the activity finish the
     * round for this seat's index. The coin lists are not changed here.
     */
    public void huycuoc_xocdia() throws JSONException {
        for (String bet : betMap.values()) {
            this.ag += Integer.parseInt(bet);
        }
        view_ag.setText(UtilGame.formatAG(this.ag));
        betMap.clear();
        gameView.finishXocDia(this, gameObject.players.indexOf(this));
        isDatcuoc = false;
    }

    /**
     * Adds a server grant to ag and shows a message with its /name/, /COIN/ and /value/
     * placeholders filled in. ThisPlayer pushes the new balance to User whatever the stake, unlike
     * the finish* methods.
     */
    public void nhanAGtuServer(int ag) {

        this.ag += ag;
        view_ag.setText(UtilGame.formatAG(this.ag));
        if (this instanceof ThisPlayer) {
            User.getInstance().set_ag(this.ag);
        }
        gameView.showServerMsg(gameView.getString(R.string.common_getfreeGold).replace("/name/", this.name).replace("/COIN/", LQ.getCoin())
                .replace("/value/", UtilGame.formatAG(ag)));
    }

    /**
     * Removes from cards_layer whichever chip views exist; the fields keep their references, so
     * setValueBet can still set text on a removed view.
     */
    public void removeAgBet() {
        if (agBetView != null) {
            gameView.cards_layer.removeView(agBetView);
        }
        if (imgChip != null) {
            gameView.cards_layer.removeView(imgChip);
        }
        if (layout_coin_in_table != null) {
            gameView.cards_layer.removeView(layout_coin_in_table);
        }
    }

    /**
     * Stops the timer and posts an auto chat. Only mType 2 sets hosam; any other value leaves
     * hosam as it was.
     */
    public void sam(int mType) {
        savatar.stop();
        if (mType == 2) {
            chat("Xin Sâm", true);
            hosam = true;
        } else {
            chat("Không Sâm", true);
        }
    }

    /**
     * Clears extend_layer, then stops every other seat's timer and clears their hosam, keeping
     * this seat's own flag, before starting this seat's 20 s timer.
     */
    public void sdc(int banker) {
        gameView.extend_layer.removeAllViews();
        for (Player p : this.gameObject.players) {
            if (!p.equals(this)) {
                p.savatar.stop();
                p.hosam = false;

            }
        }
        countDown(20);
    }

    /**
     * Must run before the other methods, because it assigns gameView and gameObject. setPlayerView
     * is called first, and SxAvatar is built afterwards with whatever view_time_counter then
     * holds. In circle-picture style the avatar is PLAYER_VIEW_WIDTH square; otherwise it is width
     * by height.
     */
    public void setGameView(GameActivity gameView) {
        this.gameView = gameView;
        this.gameObject = gameView.getGameObject();
        gameView.setPlayerView(this);

        if (LQ.isCirclePictureStyle()) {
            this.savatar = new SxAvatar(this.gameView, view_time_counter, SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH),
                    SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH));
        } else {
            this.savatar = new SxAvatar(this.gameView, view_time_counter, SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH),
                    SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT));
        }
    }

    public void setReady(boolean status) {
        this.isReady = status;
        this.view_ready.setVisibility(this.isReady ? View.VISIBLE : View.INVISIBLE);
        this.gameObject.updateReadyStatus();
    }

    /**
     * Works only after showAgBet or showAgBetXito has set agBetView.
     */
    public void setValueBet(int totalBet) {
        agBetView.setText(UtilGame.formatAG(totalBet));
    }

    /**
     * Inflates a new chip layout at the seat's x. It goes just below the seat when the seat is in
     * the upper half, or is exactly the vertically centred seat; it goes 15 dp above the seat's
     * top (-18 + 3) when the seat is in the lower half. For example, with GAME_HEIGHT 720 and a
     * seat 100 px high, the centred seat is at y 310 and its chip is placed below it.
     */
    public void showAgBet(int totalbet) {
        RelativeLayout.LayoutParams parl = new RelativeLayout.LayoutParams(SActivity.dpyToPx(200), RelativeLayout.LayoutParams.WRAP_CONTENT);
        int x;
        int y = 0;

        x = pos.x;

        if (pos.y < gameView.GAME_HEIGHT / 2) {
            y = pos.y + SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT) + SActivity.dpyToPx(2);
        }
        if (pos.y == (gameView.GAME_HEIGHT - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT)) / 2) {

            y = pos.y + SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT) + SActivity.dpyToPx(2);

        }
        if (pos.y > gameView.GAME_HEIGHT / 2) {

            y = pos.y - SActivity.dpyToPx(18) + SActivity.dpyToPx(3);

        }
        layout_coin_in_table = (RelativeLayout) gameView.getLayoutInflater().inflate(R.layout.layout_coin_in_table_left, null);
        parl.topMargin = y;
        parl.leftMargin = x;

        ImageView imgCoin = (ImageView) layout_coin_in_table.findViewById(R.id.img_coin);
        SActivity.setViewSizeByDPy(imgCoin, 18, 18);
        agBetView = (TextView) layout_coin_in_table.findViewById(R.id.txt_bet);
        agBetView.setText(UtilGame.formatAG(totalbet));
        agBetView.setTextSize(GameActivity.TEXTSIZE - 3.5f);
        agBetView.setTextColor(Color.parseColor("#000000"));
        RelativeLayout re_txt = (RelativeLayout) layout_coin_in_table.findViewById(R.id.re_txt);

        agBetView.setPadding(SActivity.dpyToPx(8), SActivity.dpyToPx(1), SActivity.dpyToPx(8), SActivity.dpyToPx(1));
        SActivity.setMarginLeftByRelativeByDpy(re_txt, 10);

        ViewHelper.setX(layout_coin_in_table, x);
        ViewHelper.setY(layout_coin_in_table, y);

        ObjectAnimator.ofFloat(layout_coin_in_table, "x", x).setDuration(200).start();
        ObjectAnimator.ofFloat(layout_coin_in_table, "y", y).setDuration(200).start();

        gameObject.gameView.cards_layer.addView(layout_coin_in_table, parl);

    }

    /**
     * Only three seat positions pick a layout and a spot. The right-column seat gets the
     * right-hand layout, ending 7.5 dp left of the seat. The left-column seat, at pos.x equal to
     * one fifth of a seat width, gets the left-hand layout just past its right edge. The
     * top-centre seat gets it 25 dp above the seat.
     */
    public void showAgBetXito(int totalbet) {

        RelativeLayout.LayoutParams parl = new RelativeLayout.LayoutParams(SActivity.dpyToPx(200), RelativeLayout.LayoutParams.WRAP_CONTENT);
        int x = 0, y = 0;

        if (pos.x == gameView.GAME_WIDTH - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH) * 6 / 5) {
            layout_coin_in_table = (RelativeLayout) gameView.getLayoutInflater().inflate(R.layout.layout_coin_in_table_right, null);
            x = pos.x - SActivity.dpyToPx(15) / 2 - SActivity.dpyToPx(200);
            y = pos.y + SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT) - SActivity.dpyToPx(15);
        }
        if (pos.x == SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH) * 1 / 5) {
            x = pos.x + SActivity.dpyToPx(15) / 2 + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH);
            y = pos.y + SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT) - SActivity.dpyToPx(15);
            layout_coin_in_table = (RelativeLayout) gameView.getLayoutInflater().inflate(R.layout.layout_coin_in_table_left, null);
        }
        if (pos.x == (gameView.GAME_WIDTH - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH)) / 2
                - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH) * 3 / 4) {
            x = pos.x;
            y = pos.y - SActivity.dpyToPx(25);
            layout_coin_in_table = (RelativeLayout) gameView.getLayoutInflater().inflate(R.layout.layout_coin_in_table_left, null);
        }
        parl.topMargin = y;
        parl.leftMargin = x;

        ImageView imgCoin = (ImageView) layout_coin_in_table.findViewById(R.id.img_coin);
        SActivity.setViewSizeByDPy(imgCoin, 18, 18);
        agBetView = (TextView) layout_coin_in_table.findViewById(R.id.txt_bet);
        agBetView.setText(UtilGame.formatAG(totalbet));
        agBetView.setTextSize(GameActivity.TEXTSIZE - 3.5f);
        agBetView.setTextColor(Color.parseColor("#000000"));
        RelativeLayout re_txt = (RelativeLayout) layout_coin_in_table.findViewById(R.id.re_txt);

        // The right-hand layout uses 10 dp padding and a right margin so the text sits toward the
        // seat; the other seats use 8 dp padding and a left margin.
        if (pos.x == gameView.GAME_WIDTH - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH) * 6 / 5) {
            agBetView.setPadding(SActivity.dpyToPx(10), SActivity.dpyToPx(1), SActivity.dpyToPx(10), SActivity.dpyToPx(1));
            SActivity.setMarginRightByRelativeByDpy(re_txt, 10);
        } else {
            agBetView.setPadding(SActivity.dpyToPx(8), SActivity.dpyToPx(1), SActivity.dpyToPx(8), SActivity.dpyToPx(1));
            SActivity.setMarginLeftByRelativeByDpy(re_txt, 10);
        }
        ViewHelper.setX(layout_coin_in_table, x);
        ViewHelper.setY(layout_coin_in_table, y);

        ObjectAnimator.ofFloat(layout_coin_in_table, "x", x).setDuration(200).start();
        ObjectAnimator.ofFloat(layout_coin_in_table, "y", y).setDuration(200).start();

        gameObject.gameView.cards_layer.addView(layout_coin_in_table, parl);
    }

    /**
     * A seat whose psPoker is FOLD gets the fold label; any other seat gets the convertResult name
     * of its status, as a win when totalAgWin is positive and as a loss otherwise.
     */
    public void showResultPoker(int status, int totalAgWin) {

        view_name.setTextColor(Color.WHITE);
        if (psPoker != PlayerStatus.FOLD) {
            String name_kind = convertResult(status);

            if (totalAgWin > 0) {
                effectWin(name_kind);
            } else {
                effectLost(name_kind);
            }
        } else {
            effectFold();
        }

    }

    /**
     * Re-applies to the live overlays the same offsets from pos that were used when they were
     * created, after pos changes. view_winning is moved by changing its layout params, which take
     * effect through the chats_layer requestLayout below.
     */
    public void updateRelativeViewPos() {
        if (view_boluot != null) {
            ViewHelper.setX(view_boluot, pos.x - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH));
            ViewHelper.setY(view_boluot, pos.y);
        }
        if (sptext != null) {
            ViewHelper.setX(sptext, pos.x - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH));
            ViewHelper.setY(sptext, pos.y);
        }
        if (star_effect != null) {
            ViewHelper.setX(star_effect, pos.x - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 2 - gameView.PLAYER_VIEW_WIDTH / 2));
            ViewHelper.setY(star_effect, pos.y - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 2 - gameView.PLAYER_VIEW_HEIGHT / 2));
        }
        if (view_winning != null) {
            RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) view_winning.getLayoutParams();
            rllp.leftMargin = pos.x + SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH / 2) - SActivity.dpyToPx(gameView.PLAYER_VIEW_WIDTH * 3 / 4);
            rllp.topMargin = pos.y - SActivity.dpyToPx(gameView.PLAYER_VIEW_HEIGHT * 1 / 4);
        }
        view_boluot.invalidate();
        gameView.chats_layer.requestLayout();

        // OtherPlayer seats also animate their card view to the [x, y] pair that getCardsPos
        // returns.
        if (this instanceof OtherPlayer) {
            OtherPlayer other = (OtherPlayer) this;
            int[] x = other.getCardsPos();
            ObjectAnimator.ofFloat(other.view_cards, "x", x[0]).start();
            ObjectAnimator.ofFloat(other.view_cards, "y", x[1]).start();
        }

        // Re-centres the chat bubble last, using its current width.
        setViewChatInRightPlace();
    }
}
