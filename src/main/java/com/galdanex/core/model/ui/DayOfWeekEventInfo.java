package com.galdanex.core.model.ui;

import com.galdanex.core.dao.CalendarEvents;

import java.util.List;

/**
 * One day of the week strip: its "yyyy/MM/dd" key, the texts shown, its colour and its events.
 */
public class DayOfWeekEventInfo {

    public String dateTime;
    public String showDayName;
    public String showWeekName;
    public int redColor;
    public int greenColor;
    public int blueColor;
    public List<CalendarEvents> eventsList;

    public DayOfWeekEventInfo(String dateTime, String showDayName, String showWeekName, int red, int green, int blue,
                              List<CalendarEvents> eventsList) {
        this.dateTime = dateTime;
        this.showDayName = showDayName;
        this.showWeekName = showWeekName;
        this.redColor = red;
        this.greenColor = green;
        this.blueColor = blue;
        this.eventsList = eventsList;
    }
}
