/*
 * Converts dp to pixels for the context's screen, truncating the fraction, so 10 dp at density 1.5
 * gives 15.
 */
package com.example.audiotrimmer.Ringdroid;

import android.content.Context;
import android.util.TypedValue;

public class Utils {
    /** dp to whole pixels for this screen. */
    public static int getDimensionInPixel(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
