package com.dravitro.vision.detect.util;

import android.content.res.Resources;

/**
 * Screen unit conversions.
 */
public final class DisplayUtils {

    /**
     * dp to pixels with the system display density, rounded to the nearest pixel; e.g. 5dp at
     * density 3 is 15px.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
