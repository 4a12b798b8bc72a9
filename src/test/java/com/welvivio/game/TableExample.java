/*
 * Builds the game screen under Robolectric with native graphics, fills its game object with four
 * players, then prints each seat and renders the whole window to a PNG. openTable makes the user
 * both this player and host, adds every player to the shared list before any is given the
 * activity, and drains the main looper so that posted view work finishes before the test reads
 * seat texts or draws.
 */
package com.welvivio.game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the table on a landscape phone, seats four players as the server's join
 * messages would, prints each seat and writes the screen to target/table.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class TableExample {

    /** The user's seat (also the host) and three others, each added to players, then seated. */
    static GameActivity openTable() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameObject game = activity.getGameObject();
        game.thisPlayer = new ThisPlayer("Minh", 1250000, 0, 3, true, 1, "", "", 0);
        game.hostPlayer = game.thisPlayer;
        game.players.add(game.thisPlayer);
        game.players.add(new OtherPlayer("Lan", 480000, 0, 1, false, 2, "", "", 0));
        game.players.add(new OtherPlayer("Hùng", 2300000, 0, 5, false, 3, "", "", 0));
        game.players.add(new OtherPlayer("Thảo", 75000, 0, 0, false, 4, "", "", 0));
        for (Player p : game.players) {
            p.setGameView(activity);
        }
        // Runs every task queued on the main looper, so seat views show their values before they
        // are read or drawn.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void table() throws Exception {
        GameActivity activity = openTable();
        for (Player p : activity.getGameObject().players) {
            System.out.println(p.name + " " + p.view_ag.getText() + " at " + p.pos);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or this throws FileNotFoundException and the
        // test fails.
        FileOutputStream out = new FileOutputStream("target/table.png");
        // PNG is lossless, so the quality argument of 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("wrote target/table.png");
    }
}
