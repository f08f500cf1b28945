package com.galdanex.core.model.ui;

import com.galdanex.core.R;

/**
 * Signal strength of a scanned network in five steps, with its icon and colour.
 */
public enum WiFiStrength {
    ZERO(R.drawable.ic_signal_wifi_0_bar, android.R.color.holo_red_light),
    ONE(R.drawable.ic_signal_wifi_1_bar, android.R.color.holo_red_light),
    TWO(R.drawable.ic_signal_wifi_2_bar, android.R.color.holo_orange_light),
    THREE(R.drawable.ic_signal_wifi_3_bar, android.R.color.holo_green_light),
    FOUR(R.drawable.ic_signal_wifi_4_bar, android.R.color.holo_green_light);

    private final int imageResource;
    private final int colorResource;

    WiFiStrength(int imageResource, int colorResource) {
        this.imageResource = imageResource;
        this.colorResource = colorResource;
    }

    /**
     * Steps at -85, -75, -65 and -55 dBm: below -85 is ZERO, -55 and above is FOUR.
     */
    public static WiFiStrength calculate(int level) {
        int[] thresholds = {-85, -75, -65, -55};
        int step = 0;
        for (int threshold : thresholds) {
            if (level >= threshold) {
                step++;
            }
        }
        return values()[step];
    }

    public int imageResource() {
        return imageResource;
    }

    public int colorResource() {
        return colorResource;
    }
}
