/*
 * Background worker that keeps scheduled event alarms in step with AlarmManager. Each intent
 * carries an action and an alarm id string. POPULATE builds a message row from the alarm's start
 * date and time and then schedules it. CREATE schedules one alarm or, with no id, every calendar
 * event alarm that has a message. CANCEL unschedules the alarm and deletes its message. Scheduling
 * registers a broadcast PendingIntent to EventAlarmReceiver keyed by the message id, so cancelling
 * needs the same message row to rebuild a matching PendingIntent. Intents are handled one at a
 * time on the IntentService worker thread.
 */
package com.galdanex.core.receiver;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;

import com.TIAApplication;
import com.apkfuns.logutils.LogUtils;
import com.galdanex.core.dao.Alarm;
import com.galdanex.core.dao.AlarmMsg;
import com.galdanex.core.dao.AlarmMsgDao;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.util.DateTimeHelper;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * 启动 IntentService 执行一次性任务
 */
public class EventAlarmService extends IntentService {

    // constant
    public final static String CREATE = "CREATE";
    public final static String CANCEL = "CANCEL";
    public final static String POPULATE = "POPULATE";

    private final static String TAG = EventAlarmService.class.getSimpleName();
    @Inject
    TIAService tiaService;

    @Inject
    TIADao tiaDao;

    /**
     * Accepts only the three actions above; onHandleIntent ignores any other action.
     */
    private IntentFilter actionFilter = new IntentFilter();

    /**
     * The system creates the service through this no-arg constructor; the name passed to super
     * names the worker thread.
     */
    @Inject
    public EventAlarmService() {
        super(TAG);
        actionFilter.addAction(POPULATE);
        actionFilter.addAction(CREATE);
        actionFilter.addAction(CANCEL);
    }

    @Override
    public void onCreate() {
        // Dependencies are injected here from the application component, before any intent reaches
        // onHandleIntent.
        super.onCreate();
        ((TIAApplication) getApplication())
                .getAppComponent()
                .inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String action = intent.getAction();
        // The id arrives as a string extra, unlike the long extras EventAlarmReceiver reads, and
        // it may be null for CREATE.
        String alarm_id = intent.getStringExtra(AlarmMsgDao.Properties.Alarm_id.columnName);
        intent.getStringExtra(AlarmMsgDao.Properties.Id.columnName);

        if (actionFilter.matchAction(action)) {

            // populateAlarm must run before applyAlarm, because applyAlarm finds the message by
            // alarm id and that message exists only once populateAlarm has inserted it. A null id
            // makes Long.parseLong throw NumberFormatException.
            if (POPULATE.equals(action)) {

                populateAlarm(Long.parseLong(alarm_id));
                applyAlarm(CREATE, alarm_id);
            }

            if (CREATE.equals(action)) {

                // Without an id (after boot or restart) every event alarm that has a message is re-armed.
                if (alarm_id == null) {
                    // An event with no alarm, or an alarm with no message, is skipped, because
                    // applyAlarm needs a message row to build the PendingIntent.
                    for (CalendarEvents event : tiaDao.getAllCalEvents()) {
                        Alarm alarm = tiaDao.getAlarmByEventId(event.getId());
                        if (alarm != null && tiaDao.getAlarmMsgByAlarmId(alarm.getId()) != null)
                            applyAlarm(CREATE, String.valueOf(alarm.getId()));
                    }
                } else
                applyAlarm(CREATE, alarm_id);
            }

            if (CANCEL.equals(action)) {

                // Cancel runs before the delete because applyAlarm reads the message row to
                // rebuild the PendingIntent that AlarmManager.cancel must match.
                applyAlarm(CANCEL, alarm_id);
                removeAlarmMsg(Long.parseLong(alarm_id));
            }
        }
    }


    /**
     * 根据报警任务，在报警消息表中创建相应的消息任务
     */
    private void populateAlarm(Long id) {

        // 1. select alarm info from alarm table
        Alarm alarm = tiaDao.getAlarm(id);

        // 2. create alarm message into message table
        createAlarmMsg(id, alarm.getFrom_date(), alarm.getAt());
    }


    private void removeAlarmMsg(Long id) {

        tiaDao.deleteAlarmMsg(id);
    }


    /**
     * 消息表中创建一条报警消息
     *
     * @param at hour and minute separated by ':'
     */
    private void createAlarmMsg(long alarmId, String fromDate, String at) {

        // 1. create alarm message
        long currentTimeMillis = System.currentTimeMillis();

        Calendar createCalendar = DateTimeHelper.getAlarmDateToCalendar(fromDate);

        // at must contain a colon between numeric hour and minute, so "08:05" gives hour 8 and
        // minute 5. Without a colon, index [1] throws, and non-digit parts make parseInt throw.
        String hour = at.split(":")[0];
        String min = at.split(":")[1];

        // The date comes from fromDate, and seconds and milliseconds are zeroed so the message
        // time falls exactly on the minute.
        createCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        createCalendar.set(Calendar.MINUTE, Integer.parseInt(min));
        createCalendar.set(Calendar.SECOND, 0);
        createCalendar.set(Calendar.MILLISECOND, 0);

        // 2. add alarm msg
        AlarmMsg alarmMsg = new AlarmMsg();
        alarmMsg.setUserId(tiaService.userID);
        alarmMsg.setAlarm_id(alarmId);
        alarmMsg.setDatetime(createCalendar.getTimeInMillis());

        // check old datetime (more than one minute in the past)
        if (createCalendar.getTimeInMillis() < currentTimeMillis - 60000.0) {

            // Example: with a time of 09:00, a check at 09:00:30 finds it 30 s old and leaves it
            // unexpired, while a check at 09:02 finds it 120 s old, past the 60000 ms margin, and
            // stores it expired. applyAlarm uses the same one-minute margin when it decides
            // whether to schedule.
            alarmMsg.setStatus(AlarmMsg.STATUS_EXPIRED);
        }

        tiaDao.insertAlarmMsg(alarmMsg);
    }


    /**
     * Schedules or cancels the system alarm for the message of the given alarm id.
     */
    private void applyAlarm(String action, String id) {

        // 1. get alarm manger object
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        if (CANCEL.equals(action)) {

        }

        // 2. find alarm message by alarm id
        AlarmMsg alarmMsg = tiaDao.getAlarmMsgByAlarmId(Long.parseLong(id));

        // 3. check time difference with current time
        long currentTimeMillis = System.currentTimeMillis();

        // The receiver reads the message id and alarm id back from these extras. Extras play no
        // part in PendingIntent matching, so the component, the action and the request code
        // identify the alarm.
        Intent intent = new Intent(this, EventAlarmReceiver.class);
        intent.setAction("com.baoyitia.cn.intent.action.FROM_EVENT_NOTIFICATION");
        intent.putExtra(AlarmMsgDao.Properties.Id.columnName, alarmMsg.getId());
        intent.putExtra(AlarmMsgDao.Properties.Alarm_id.columnName, alarmMsg.getAlarm_id());

        // Using the message id as the request code gives each message its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one. On CANCEL the same call
        // yields the matching PendingIntent to cancel.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarmMsg.getId().intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        long alarmMsgTime = alarmMsg.getDatetime();
        // triggerTime is only a window check, not the scheduled time: it is the delay until the
        // message time plus one minute. For example, a message 30 s in the past gives -30000 +
        // 60000 = 30000, which is positive, so it is still scheduled.
        long triggerTime = alarmMsgTime - currentTimeMillis + 1 * 60 * 1000;

        if (CREATE.equals(action)) {

            // create alarm for future if alarm message date is valid (within one year)
            if (triggerTime > 0 && triggerTime < 1000L * 60 * 60 * 24 * 365) {

                // The alarm is set at the message time itself, so a time that has already passed
                // fires right away; RTC_WAKEUP wakes the device.
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarmMsgTime, pendingIntent);

                LogUtils.d("AlarmService execute > create (AlarmId = %s", id);
            }

        } else if (CANCEL.equals(action)) {

            // Cancelling needs only the rebuilt, matching PendingIntent, so no handle to the
            // scheduled alarm has to be stored.
            alarmManager.cancel(pendingIntent);

            LogUtils.d("AlarmService execute > cancel (AlarmId = %s", id);
        }
    }
}
