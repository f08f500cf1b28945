/*
 * Classifies the device screen by its configured size.
 */
package com.quasano.lib.colorpicker;

import android.content.Context;
import android.content.res.Configuration;

public class Utils {

    /** True on large and extra-large screens. */
    public static boolean isTablet(Context context) {
        // Masks the size bits out of screenLayout. The size constants are ordered, so >= LARGE
        // accepts both LARGE and XLARGE.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
