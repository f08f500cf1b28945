package com.galdanex.core.view;

/**
 * The calendar event editor.
 */
public interface IEventEditView extends IBaseView {
    void saveDone(long eventId, long alarmId, int alarmAction);
}
