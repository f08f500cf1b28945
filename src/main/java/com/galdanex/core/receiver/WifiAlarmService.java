/*
 * An IntentService that turns incoming intents into AlarmManager alarms for WifiAlarmReceiver.
 * onHandleIntent sends the service-alarm action to sendWifiAlarm. sendWifiAlarm fires a message
 * alarm either now or interval seconds after targetDate, then writes a system info entry to the
 * wifi log. Every other action goes to scheduleAlarm, which sets the start or stop alarm for one
 * wifi record. Both paths parse targetDate through calculateAlarmTime, and both need tiaService
 * and tiaDao, which onCreate injects before any intent is handled.
 */
package com.galdanex.core.receiver;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.TIAApplication;
import com.galdanex.core.presenter.WifiPresenter;
import com.galdanex.core.Config;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.util.LogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;

public class WifiAlarmService extends IntentService {
    private static final String TAG = WifiAlarmService.class.getSimpleName();

    /**
     * Request codes are spaced by this value so each wifi id gets its own block of PendingIntent
     * slots. For example, wifi 7 uses 700 for its start alarm and 701 for its stop alarm, so under
     * FLAG_UPDATE_CURRENT one wifi's alarms do not replace another's.
     */
    public static final int REQUEST_CODES_PER_WIFI = 100;

    public static final String EXTRA_INTERVAL = "interval";
    public static final String EXTRA_TOUR_ID = "tourId";
    public static final String EXTRA_TARGET_DATE = "targetDate";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_WIFI_ID = "wifiId";
    /**
     * When targetDate equals this sentinel, scheduleAlarm sets a repeating alarm that starts at
     * once instead of parsing a date.
     */
    public static final String NOW_DATE_TIME = "NOW";

    @Inject
    TIAService tiaService;

    @Inject
    TIADao tiaDao;

    @Inject
    public WifiAlarmService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TIAApplication application = (TIAApplication) getApplication();
        // The injected fields are set here, and the platform calls onCreate before onHandleIntent,
        // so both handler paths can use them.
        application.getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String action = intent.getAction();

        if ("com.baoyitia.cn.intent.action.WIFI_SERVICE_ALARM".equals(action)) {
            sendWifiAlarm(intent.getStringExtra(EXTRA_TOUR_ID), intent.getStringExtra(EXTRA_TARGET_DATE), intent.getStringExtra(EXTRA_MESSAGE), intent.getIntExtra(EXTRA_INTERVAL, 0));
        } else {
            // Any action other than the service-alarm action goes here, including the start and
            // stop actions. A missing wifiId or interval extra reads as 0.
            scheduleAlarm(action, intent.getStringExtra(EXTRA_TOUR_ID), intent.getStringExtra(EXTRA_TARGET_DATE), intent.getLongExtra(EXTRA_WIFI_ID, 0), intent.getIntExtra(EXTRA_INTERVAL, 0));
        }

    }

    /**
     * 알람 시작 시간 또는 종료 시간 계산.
     * @param targetDate            알람이 설정될 시간. strDate 형식.
     * @param interval              targetDate 에 더할 시간(초).
     * @return  alarm 설정될 시간(millisecond).
     */
    private long calculateAlarmTime(String targetDate, int interval) {
        // The Calendar starts at the current time, and a ParseException is only printed. So an
        // unparseable targetDate returns "now" rather than failing. A parsed 10:00:00 with
        // interval 90 gives 10:01:30 in milliseconds.
        Calendar calendarGetDate = Calendar.getInstance();
        try {
            calendarGetDate.setTimeInMillis(new SimpleDateFormat(DateTimeHelper.FORMAT_DATETIME).parse(targetDate).getTime());

            calendarGetDate.add(Calendar.SECOND, interval);
            LogHelper.d("strDate = " + targetDate + ", getCalculateDateTime = " + DateTimeHelper.getDateTimeToString(calendarGetDate));
            return calendarGetDate.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendarGetDate.getTimeInMillis();
    }

    /**
     * Builds one broadcast intent that carries wifiId and targetDate, then sets it under the start
     * or stop action. An action that matches neither sets no alarm.
     */
    private void scheduleAlarm(final String action, final String tourId, final String targetDate, long wifiId, int interval) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent intent = new Intent(this, WifiAlarmReceiver.class);
        intent.putExtra(EXTRA_WIFI_ID, wifiId);
        intent.putExtra(EXTRA_TARGET_DATE, targetDate);

        if (WifiPresenter.ACTION_START_WIFI_ALARM.equals(action)) {
            intent.setAction(WifiPresenter.ACTION_START_WIFI_ALARM);
            // The start alarm uses the base request code of this wifi's block, so rescheduling the
            // same wifi updates the pending start alarm in place.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, ((int) wifiId) * REQUEST_CODES_PER_WIFI, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // now - 현재 시간일 때 처리.
            if (NOW_DATE_TIME.equals(targetDate)) {
                // The first fire comes one second from now, then repeats about every 1,800,000 ms
                // (30 minutes). The alarm is inexact, so the system may shift it to batch
                // wake-ups.
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000, 30 * 60 * 1000, pendingIntent);
            } else {
                // Exact delivery needs a different call on each API level. From 23 it also fires
                // in Doze idle; from 19 setExact is needed because set became inexact there;
                // before 19, set is already exact.
                if (Build.VERSION.SDK_INT >= 23) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calculateAlarmTime(targetDate, 0), pendingIntent);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calculateAlarmTime(targetDate, 0), pendingIntent);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calculateAlarmTime(targetDate, 0), pendingIntent);
                }
            }

            LogHelper.d("WifiAlarmReceiver(시작) : targetDate=" + targetDate);
        }
        // This is a separate if rather than else-if, but the start and stop actions are distinct
        // strings, so at most one branch runs.
        if (WifiPresenter.ACTION_STOP_WIFI_ALARM.equals(action)) {
            intent.setAction(WifiPresenter.ACTION_STOP_WIFI_ALARM);
            // The +1 offset keeps the stop alarm from replacing the start alarm of the same wifi,
            // so both can be pending at once.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, ((int) wifiId) * REQUEST_CODES_PER_WIFI + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calculateAlarmTime(targetDate, 0), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calculateAlarmTime(targetDate, 0), pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, calculateAlarmTime(targetDate, 0), pendingIntent);
            }

            LogHelper.d("WifiAlarmReceiver(종료) : targetDate=" + targetDate);
        }
    }

    /**
     * Every message alarm uses request code 0 and the same action. With FLAG_UPDATE_CURRENT, a new
     * call therefore replaces the extras of a message alarm that has not fired yet.
     */
    private void sendWifiAlarm(final String tourId, final String targetDate, String message, int interval) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent intent = new Intent(this, WifiAlarmReceiver.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.setAction("com.baoyitia.cn.intent.action.WIFI_SERVICE_ALARM");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // An interval of 0 fires at the current time and ignores targetDate. Any other value is
        // added in seconds to the parsed targetDate.
        if (interval == 0) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pendingIntent);
        } else {
            // targetDate 기준으로 interval 뒤의 실행시간 설정
            alarmManager.set(AlarmManager.RTC_WAKEUP, calculateAlarmTime(targetDate, interval), pendingIntent);
        }

        message = "WifiAlarmReceiver : " + message;
        // Long.parseLong throws NumberFormatException on a null or non-numeric tourId, and that
        // happens after the alarm is already set.
        CommonHelper.saveWifiLog(tiaDao, tiaService.userID, Long.parseLong(tourId), Config.WIFI_LOG_LEVEL_SYSTEM, TAG + ".execute", Config.WIFI_LOG_TYPE_INFO, "", message);
        LogHelper.d(message);
    }
}
