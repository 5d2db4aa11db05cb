/*
 * Converts dp to whole pixels with the application's display density, rounded to nearest: 24 dp at
 * density 1.5 gives 36 px.
 */
package com.ss.union.game.sdk.helper.util;

public final class DimensionUtils {

    public static int dpToPx(float dp) {
        return Math.round(dp * ApplicationHolder.getContext().getResources().getDisplayMetrics().density);
    }
}
