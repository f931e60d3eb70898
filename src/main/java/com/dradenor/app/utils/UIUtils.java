/*
 * Reads the full display height in pixels from the context's display metrics.
 */
package com.dradenor.app.utils;

import android.content.Context;

public class UIUtils {
    /**
     * The screen's height in pixels.
     */
    public static int getScreenMeasuredHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
