/*
 * Base activity that stores the display metrics in a static field on creation, so static helpers
 * can turn dp into pixels and resize or shift views. Some SActivity's onCreate must have run
 * before any helper is called.
 */
package com.welvivio.ui.langquat;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The app's base screen. It keeps the display's metrics, so that sizes given in dp become pixels.
 */
public class SActivity extends Activity {
    private static DisplayMetrics metrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        metrics = getResources().getDisplayMetrics();
    }

    /** dp to pixels by the display's vertical dots per inch, on Android's 160 dpi base. */
    public static int dpyToPx(int dp) {
        // Example: 40 dp at a ydpi of 320 gives 40 × 320 / 160 = 80 px, rounded to the nearest
        // pixel.
        return Math.round(dp * metrics.ydpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /** dp to pixels by the display's horizontal dots per inch. */
    public static int dpxToPx(int dp) {
        return Math.round(dp * metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static void setViewSizeByDPy(View view, int width, int height) {
        // Edits the view's existing params, so the view must already have them, normally from its
        // parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = dpyToPx(width);
        params.height = dpyToPx(height);
        view.setLayoutParams(params);
    }

    public static void setMarginLeftByRelativeByDpy(View view, int dp) {
        // The cast requires the view's params to be RelativeLayout ones, that is, the view sits in
        // a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = dpyToPx(dp);
        view.setLayoutParams(params);
    }

    public static void setMarginRightByRelativeByDpy(View view, int dp) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.rightMargin = dpyToPx(dp);
        view.setLayoutParams(params);
    }
}
