package com.galdanex.core.view;

/**
 * The calendar's day view.
 */
public interface IDayView extends IBaseView {
    void deleteSuccessAndReload(long firstEventId, long alarmId);
}
