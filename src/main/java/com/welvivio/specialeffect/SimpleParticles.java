/*
 * Draws sixteen dots on a ring that grows from the centre towards the nearer edge while fading out
 * over 1.2 seconds. setDelayedTime starts the animation; each frame stores its progress and
 * redraws. Nothing is drawn before the first frame or after the last.
 */
package com.welvivio.specialeffect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * A short burst of star dots that spreads from the view's centre and fades.
 */
public class SimpleParticles extends View {
    private static final int DOTS = 16;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means not started. onDraw draws only for progress from 0 up to, but not including, 1.
     */
    private float progress = -1;

    public SimpleParticles(Context context) {
        super(context);
        paint.setColor(Color.rgb(255, 235, 59));
    }

    /** The burst starts after ms milliseconds. */
    public void setDelayedTime(int ms) {
        ValueAnimator burst = ValueAnimator.ofFloat(0, 1).setDuration(1200);
        burst.setStartDelay(ms);
        burst.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        burst.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress < 0 || progress >= 1) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Example: a 200 by 100 view at progress 0.5 has a ring radius of 0.5 × 50 = 25 px and an
        // alpha of 127.
        float radius = progress * Math.min(cx, cy);
        paint.setAlpha((int) (255 * (1 - progress)));
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            canvas.drawCircle(cx + (float) Math.cos(angle) * radius, cy + (float) Math.sin(angle) * radius,
                    Math.max(2, getWidth() / 60f), paint);
        }
    }
}
