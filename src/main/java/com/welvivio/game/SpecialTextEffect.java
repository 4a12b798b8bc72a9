/*
 * Draws one line of shadowed, coloured text centred in the view, shrinking it so it never
 * overflows the width. A delay, set at creation or later, hides the text until an uptime deadline;
 * draws before then only schedule another. The text and colour can change afterwards, and each
 * change asks for a redraw.
 */
package com.welvivio.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.View;

/**
 * A label drawn centred and fitted to its width, in the table's glyphs, shown after a delay.
 */
public class SpecialTextEffect extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private long showAt;

    /** delay is in seconds. */
    public SpecialTextEffect(Context context, Typeface glyphs, String type, String text, int delay) {
        super(context);
        paint.setTypeface(glyphs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(3, 1, 1, Color.BLACK);
        this.text = text;
        setType(type);
        setDelayedTime(delay * 1000);
    }

    public void setDelayedTime(int ms) {
        // Uses uptime, not wall time, so clock changes never move the deadline. A delay of 0 shows
        // the text on the next draw.
        showAt = SystemClock.uptimeMillis() + ms;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getContent() {
        return text;
    }

    /** "r" red, "y" yellow, "gold-y" gold, "gold-w" pale grey; anything else white. */
    public void setType(String type) {
        int color = Color.WHITE;
        if (type.equals("r")) {
            color = Color.rgb(229, 57, 53);
        } else if (type.equals("y")) {
            color = Color.rgb(255, 235, 59);
        } else if (type.equals("gold-y")) {
            color = Color.rgb(255, 193, 7);
        } else if (type.equals("gold-w")) {
            color = Color.rgb(224, 224, 224);
        }
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long wait = showAt - SystemClock.uptimeMillis();
        if (wait > 0) {
            // Schedules one redraw for when the delay ends instead of drawing now.
            postInvalidateDelayed(wait);
            return;
        }
        // Text starts at a third of the view's height. Example: in a 120 px wide, 120 px high
        // view, text of size 40 that measures 180 px is shrunk to 40 × 120 / 180 ≈ 26.7.
        float size = getHeight() / 3f;
        paint.setTextSize(size);
        float width = paint.measureText(text);
        if (width > getWidth()) {
            paint.setTextSize(size * getWidth() / width);
        }
        // Subtracting the negative ascent and the descent centres the glyphs' box on the view's
        // middle line.
        canvas.drawText(text, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
