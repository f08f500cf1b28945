/*
 * Converts between pixels and sp or dp by dividing or multiplying by a display density, adding 0.5
 * before truncating so the result rounds to the nearest whole pixel.
 */
package com.quasano.lib.snailcircle.util;

/**
 * Unit conversions for the chart.
 */
public abstract class ChartUtils {

    public static int px2sp(float scaledDensity, int px) {
        return (int) (px / scaledDensity + 0.5f);
    }

    public static int sp2px(float scaledDensity, int sp) {
        return (int) (sp * scaledDensity + 0.5f);
    }

    public static int dp2px(float density, int dp) {
        return (int) (dp * density + 0.5f);
    }
}
