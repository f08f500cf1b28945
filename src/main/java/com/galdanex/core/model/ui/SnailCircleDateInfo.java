package com.galdanex.core.model.ui;

/**
 * One day of the snail circle: the day-of-month text shown and its "yyyy/MM/dd" key.
 */
public class SnailCircleDateInfo {

    public String showDay;
    public String dateInfo;

    public SnailCircleDateInfo(String showDay, String dateInfo) {
        this.showDay = showDay;
        this.dateInfo = dateInfo;
    }
}
