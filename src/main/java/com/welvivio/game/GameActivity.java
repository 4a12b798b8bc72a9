/*
 * Builds the table screen from stacked layers, sizes the table and a card from the display, and
 * creates the GameObject that players reach back through. setPlayerView must run once for each
 * player after onCreate. It fixes the seat's pixel position from its view position and attaches
 * the seat, the chat bubble, the pass label and, for other players, a card back. Sounds, toasts
 * and a main-thread handler are exposed for player code.
 */
package com.welvivio.game;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gbdt.hiap.R;
import com.nineoldandroids.view.ViewHelper;
import com.selnovel.logic.LQ;
import com.selnovel.util.SoundPlayer;
import com.selnovel.util.UtilGame;
import com.welvivio.ui.langquat.SActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The table screen. The game server's messages reach it as the public calls of Player.
 */
public class GameActivity extends SActivity {
    /** Text size in sp. */
    public static final float TEXTSIZE = 14f;
    /** A seat's size in dp. */
    public static final int PLAYER_VIEW_WIDTH = 80;
    public static final int PLAYER_VIEW_HEIGHT = 100;

    /** The table and a card, in px. */
    public int GAME_WIDTH, GAME_HEIGHT, CARD_WIDTH, CARD_HEIGHT;
    public RelativeLayout cards_layer, chats_layer, extend_layer;
    public TextView chatHistoryContent;
    private RelativeLayout seats_layer;
    private GameObject gameObject;
    /**
     * Bound to the main looper, so posted work runs on the UI thread, where the views may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because SActivity stores the display metrics there, and dpyToPx below
        // and in every seat depends on them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        seats_layer = (RelativeLayout) findViewById(R.id.seats_layer);
        cards_layer = (RelativeLayout) findViewById(R.id.cards_layer);
        chats_layer = (RelativeLayout) findViewById(R.id.chats_layer);
        extend_layer = (RelativeLayout) findViewById(R.id.extend_layer);
        chatHistoryContent = (TextView) findViewById(R.id.chat_history);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        GAME_WIDTH = metrics.widthPixels;
        GAME_HEIGHT = metrics.heightPixels;
        // A card is 40 by 56 dp. At a ydpi of 320 that is 80 by 112 px.
        CARD_WIDTH = dpyToPx(40);
        CARD_HEIGHT = dpyToPx(56);
        // Created after the sizes are set. Seats placed later read GAME_WIDTH and the card sizes
        // through gameView.
        gameObject = new GameObject(this);
    }

    public Handler getHandler() {
        return handler;
    }

    public GameObject getGameObject() {
        return gameObject;
    }

    public void showServerMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void playSound(int rawId) {
        SoundPlayer.play(this, rawId);
    }

    /**
     * Places the player's seat by its view position (0 bottom, 1 right, 2 top, 3 left) and makes
     * its views: the seat, the chat bubble and the pass label, and an OtherPlayer's card back.
     */
    public void setPlayerView(Player player) {
        int w = dpyToPx(PLAYER_VIEW_WIDTH), h = dpyToPx(PLAYER_VIEW_HEIGHT);
        // The bottom and top slots share an x three quarters of a seat width left of centre. The
        // side slots are centred vertically.
        switch (player.getViewPosition(4)) {
            case 0:
                // Example: a 1280 px table with w = 160 gives (1280 - 160) / 2 - 120 = 440 as the
                // seat's left edge.
                player.pos = new Point((GAME_WIDTH - w) / 2 - w * 3 / 4, GAME_HEIGHT - h);
                break;
            case 1:
                // The right slot's left edge is 1.2 seat widths in from the right edge, so the
                // seat keeps a fifth of its width clear.
                player.pos = new Point(GAME_WIDTH - w * 6 / 5, (GAME_HEIGHT - h) / 2);
                break;
            case 2:
                player.pos = new Point((GAME_WIDTH - w) / 2 - w * 3 / 4, 0);
                break;
            default:
                // Any other position, 3 included, takes the left slot, a fifth of a seat width in
                // from the edge.
                player.pos = new Point(w / 5, (GAME_HEIGHT - h) / 2);
        }

        // Inflated without attaching, so that it can be added below with its own placed margins.
        player.view = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_player, seats_layer, false);
        player.view_avatar = (ImageView) player.view.findViewById(R.id.avatar);
        player.view_name = (TextView) player.view.findViewById(R.id.name);
        player.view_ag = (TextView) player.view.findViewById(R.id.ag);
        player.view_ready = (ImageView) player.view.findViewById(R.id.ready);
        player.view_vip = (RelativeLayout) player.view.findViewById(R.id.vip);
        player.view_vip_text = (TextView) player.view.findViewById(R.id.vip_text);
        player.view_time_counter = (RelativeLayout) player.view.findViewById(R.id.time_counter);
        player.view_name.setText(player.name);
        // Shown grouped, so 2300000 reads 2.300.000.
        player.view_ag.setText(UtilGame.formatAG(player.ag));
        player.view_vip_text.setText("VIP " + player.vip);
        player.view_ready.setVisibility(player.isReady ? View.VISIBLE : View.INVISIBLE);
        seats_layer.addView(player.view, placed(w, h, player.pos.x, player.pos.y));

        player.view_chat = new TextView(this);
        player.view_chat.setTextColor(Color.BLACK);
        player.view_chat.setTextSize(TEXTSIZE - 2);
        player.view_chat.setMaxWidth(dpyToPx(200));
        player.view_chat.setPadding(dpyToPx(8), dpyToPx(4), dpyToPx(8), dpyToPx(4));
        player.view_chat.setVisibility(View.INVISIBLE);
        chats_layer.addView(player.view_chat);

        // The pass label uses the table's glyph typeface. Type "w" falls to the default white, and
        // the delay is 0.
        player.view_boluot = new SpecialTextEffect(this, gameObject.glyphs, "w", getString(R.string.c3_tienlen_txt_boluot), 0);
        player.view_boluot.setVisibility(View.INVISIBLE);
        // The label is three seats wide and shifted one seat left, so its centre, at pos.x + w/2,
        // sits over the seat's centre.
        chats_layer.addView(player.view_boluot, w * 3, h);
        ViewHelper.setX(player.view_boluot, player.pos.x - w);
        ViewHelper.setY(player.view_boluot, player.pos.y);

        // Only other players get a face-down card back, placed by getCardsPos beside the seat.
        if (player instanceof OtherPlayer) {
            OtherPlayer other = (OtherPlayer) player;
            other.view_cards = new ImageView(this);
            other.view_cards.setImageResource(LQ.getCardDrawable());
            int[] xy = other.getCardsPos();
            seats_layer.addView(other.view_cards, placed(CARD_WIDTH, CARD_HEIGHT, xy[0], xy[1]));
        }
    }

    /**
     * Places a child of a RelativeLayout by its top-left margins, the way every seat and card back
     * here is positioned.
     */
    private static RelativeLayout.LayoutParams placed(int width, int height, int x, int y) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        return params;
    }

    /** The player's Xóc đĩa chips leave the table. usPos is its place as the server numbers it. */
    public void finishXocDia(Player player, int usPos) {
        // Chip views are taken off cards_layer through listCoinPot. Then every pot list, the
        // per-door ones included, is emptied.
        for (ImageView coin : player.listCoinPot) {
            cards_layer.removeView(coin);
        }
        for (List<ImageView> pot : Arrays.asList(player.listCoinPot, player.listCoinPot1, player.listCoinPot2,
                player.listCoinPot3, player.listCoinPot4, player.listCoinPot5, player.listCoinPot6)) {
            pot.clear();
        }
    }
}
