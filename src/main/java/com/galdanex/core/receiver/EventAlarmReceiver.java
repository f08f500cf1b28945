/*
 * Turns a fired event alarm into a user notification. EventAlarmService schedules a broadcast to
 * this receiver carrying the alarm message id and the alarm id as long extras. onReceive marks
 * that message expired, looks up the owning alarm, and posts a high-priority notification whose
 * tap opens HomeActivity with the alarm's calendar event id. The message id serves as both the
 * PendingIntent request code and the notification id, so each message gets its own notification.
 */
package com.galdanex.core.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import com.TIAApplication;
import com.galdanex.core.R;
import com.galdanex.core.dao.Alarm;
import com.galdanex.core.dao.AlarmDao;
import com.galdanex.core.dao.AlarmMsg;
import com.galdanex.core.dao.AlarmMsgDao;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.view.activity.HomeActivity;

import javax.inject.Inject;

public class EventAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = EventAlarmReceiver.class.getSimpleName();

    @Inject
    TIAService tiaService;
    @Inject
    TIADao tiaDao;


    /**
     * Fields are injected from the application component first, because tiaDao stays null until
     * that call fills it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        ((TIAApplication) context.getApplicationContext()).getAppComponent().inject(this);

        // Only the event-notification action is handled and any other action does nothing; a null
        // action throws NullPointerException at equals.
        if (intent.getAction().equals("com.baoyitia.cn.intent.action.FROM_EVENT_NOTIFICATION")) {

            // Both ids come from extras that EventAlarmService.applyAlarm writes under the same
            // column-name keys; -1 is the fallback when an extra is missing.
            long alarmMsgId = intent.getLongExtra(AlarmMsgDao.Properties.Id.columnName, -1);
            long alarmId = intent.getLongExtra(AlarmMsgDao.Properties.Alarm_id.columnName, -1);

            AlarmMsg alarmMsg = tiaDao.getAlarmMsg(alarmMsgId);
            // The message counts as expired as soon as its alarm fires, and it is saved before the
            // notification is built.
            alarmMsg.setStatus(AlarmMsg.STATUS_EXPIRED);

            tiaDao.updateAlarmMsg(alarmMsg);
            Alarm alarm = tiaDao.getAlarm(alarmId);

            Intent i = new Intent(context, HomeActivity.class);
            i.setAction("com.baoyitia.cn.intent.action.FROM_EVENT_NOTIFICATION");
            // Only the calendar event id is forwarded, so HomeActivity receives neither the
            // message id nor the alarm id.
            i.putExtra(AlarmDao.Properties.Calendar_event_id.columnName, alarm.getCalendar_event_id());
            i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // NEW_TASK is needed because the activity is launched from outside any activity;
            // SINGLE_TOP with CLEAR_TOP brings an existing HomeActivity forward instead of
            // stacking a new one.
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The request code is the message id, so each event notification has its own
            // PendingIntent carrying its own calendar event id.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) alarmMsgId, i, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setTicker(alarm.getName());
            builder.setAutoCancel(true);

            if (CommonHelper.isIntlVersion()) {
                builder.setSmallIcon(R.mipmap.ic_app_launcher_intl);
            } else {
                builder.setSmallIcon(R.mipmap.ic_app_launcher);
            }

            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle(context.getResources().getString(R.string.title_event_alarm));
            builder.setContentText(alarm.getName());
            builder.setContentIntent(pendingIntent);
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Because the message id is the notification id, a repeated broadcast for the same
            // message replaces its notification rather than adding a second one.
            nm.notify((int) alarmMsgId, builder.build()); // add notification
        }
    }
}
