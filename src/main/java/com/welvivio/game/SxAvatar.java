/*
 * Draws a translucent band over a seat whose top edge falls as a countdown runs, redrawing every
 * animation frame until the time is up. start resets the clock and schedules a hide at the
 * deadline; stop cancels it and hides at once. The view adds itself to the given holder when
 * created.
 */
package com.welvivio.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A seat's turn timer: a band over the seat that drains from the top as the time runs out.
 */
public class SxAvatar extends View {
    private final Paint paint = new Paint();
    private long startTime;
    private long duration;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    public SxAvatar(Context context, RelativeLayout holder, int width, int height) {
        super(context);
        paint.setColor(Color.argb(170, 76, 175, 80));
        setVisibility(INVISIBLE);
        holder.addView(this, width, height);
    }

    /** Shows the timer and runs it down over seconds, then hides it. */
    public void start(int seconds) {
        // Cancelling the pending hide first keeps an earlier countdown from hiding this one early.
        removeCallbacks(hide);
        startTime = SystemClock.uptimeMillis();
        duration = seconds * 1000L;
        setVisibility(VISIBLE);
        postDelayed(hide, duration);
        invalidate();
    }

    public void stop() {
        removeCallbacks(hide);
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fraction of time left: 1 at start, 0.25 after 1.5 s of 2 s. The band covers that
        // fraction of the height from the bottom.
        float left = 1 - (float) (SystemClock.uptimeMillis() - startTime) / duration;
        if (left > 0) {
            canvas.drawRect(0, getHeight() * (1 - left), getWidth(), getHeight(), paint);
            // Frames are requested only while time is left. After that the scheduled hide takes
            // the view away.
            postInvalidateOnAnimation();
        }
    }
}
