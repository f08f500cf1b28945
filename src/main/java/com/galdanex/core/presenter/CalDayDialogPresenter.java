package com.galdanex.core.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.galdanex.core.dao.Alarm;
import com.galdanex.core.dao.AlarmMsgDao;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.receiver.EventAlarmService;
import com.galdanex.core.view.IDayDialogView;

import javax.inject.Inject;

/**
 * Presenter for the event dialog: it loads one event and deletes it together with its alarm.
 */
public class CalDayDialogPresenter extends BasePresenter {

    private IDayDialogView view;
    private CalendarEvents eventData;

    @Inject
    public CalDayDialogPresenter(TIASpiceManager spiceManager, TIAService tiaService,
                                 TIAFileService tiaFileService, TIAOptions tiaOptions,
                                 TIADao tiaDao) {
        super(spiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
    }

    public void setView(@NonNull IDayDialogView view) {
        this.view = view;
    }

    /**
     * Loads the event of the current user; an unknown id leaves null.
     */
    public void setEventData(long eventId) {
        eventData = tiaDao.getCalEventById(eventId);
    }

    public CalendarEvents getEventData() {
        return eventData;
    }

    /**
     * Deletes the event and its alarm row, and cancels the scheduled alarm so it can no longer
     * fire for a deleted event. The view hears back only when the event row was deleted.
     */
    public void deleteEvent(long eventId) {
        Alarm alarm = tiaDao.getAlarmByEventId(eventId);
        if (tiaDao.deleteCalEventById(eventId)) {
            if (alarm != null) {
                tiaDao.deleteAlarm(alarm.getId());

                // The service cancels by the alarm message, which outlives the alarm row.
                Intent intent = new Intent(mContext, EventAlarmService.class);
                intent.putExtra(AlarmMsgDao.Properties.Alarm_id.columnName, String.valueOf(alarm.getId()));
                intent.setAction(EventAlarmService.CANCEL);
                mContext.startService(intent);
            }
            view.deleteSuccess();
        }
    }
}
