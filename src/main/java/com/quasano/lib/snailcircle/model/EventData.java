package com.quasano.lib.snailcircle.model;

/**
 * One event line drawn on a slice: an icon and a title.
 */
public class EventData {
    private int iconDrawableRes;
    private String title;

    public EventData(int iconDrawableRes, String title) {
        this.iconDrawableRes = iconDrawableRes;
        this.title = title;
    }

    public int getIconDrawableRes() {
        return iconDrawableRes;
    }

    public String getTitle() {
        return title;
    }
}
