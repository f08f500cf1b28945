package com.quasano.lib.snailcircle.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One slice: its size, the day text drawn on it, the date key it stands for, its events and
 * colour. The size can be animated from its current value to a target.
 */
public class SliceValue {
    private float value;
    private float originValue;
    private float diff;
    private String showDay;
    private String dateInfo;
    private List<EventData> events;
    private int color;

    /**
     * @param dateInfo the day as "yyyy/MM/dd", returned by getEventDayInfo
     */
    public SliceValue(float value, String showDay, String dateInfo, List<EventData> events,
                      int color) {
        this.value = value;
        this.originValue = value;
        this.showDay = showDay;
        this.dateInfo = dateInfo;
        this.events = events != null ? events : new ArrayList<EventData>();
        this.color = color;
    }

    /** Sets the value the next data animation ends at. */
    public SliceValue setTarget(float target) {
        originValue = value;
        diff = target - originValue;
        return this;
    }

    /** Moves the value to the given fraction (0..1) of the way to the target. */
    public void update(float scale) {
        value = originValue + diff * scale;
    }

    /** Ends the animation at the target. */
    public void finish() {
        value = originValue + diff;
        originValue = value;
        diff = 0;
    }

    public float getValue() {
        return value;
    }

    public String getShowDay() {
        return showDay;
    }

    public String getEventDayInfo() {
        return dateInfo;
    }

    public List<EventData> getEvents() {
        return events;
    }

    public int getColor() {
        return color;
    }
}
