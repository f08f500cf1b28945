/*
 * Reacts to wifi schedule alarms by starting or stopping WifiWatchdogService, recording the change
 * on the matching Wifi row and posting a notification. The start and stop actions carry a wifi id
 * and a target date label, and a third action carries only message text to show. Start acts only
 * when the watchdog is not running and this instance has not stopped it; stop acts only when the
 * watchdog is running. showNotification builds the same notification in every case, differing only
 * in whether a tap opens HomeActivity directly or goes through RestartReceiver.
 */
package com.galdanex.core.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.TIAApplication;
import com.apkfuns.logutils.LogUtils;
import com.galdanex.core.presenter.WifiPresenter;
import com.galdanex.core.R;
import com.galdanex.core.dao.Wifi;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.LogHelper;
import com.galdanex.core.view.activity.HomeActivity;

import javax.inject.Inject;

/**
 * Starts or stops the wifi monitor service on scheduled alarms and shows notifications.
 * 使用 Dagger 注入时, 在 BroadcastReceiver 中要注入可以用 ApplicationComponent 来inject
 */
public class WifiAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = WifiAlarmReceiver.class.getSimpleName();
    @Inject
    TIAService tiaService;
    @Inject
    TIADao tiaDao;
    /**
     * Set once this receiver instance stops the watchdog; after that, a start action on the same
     * instance is ignored.
     */
    private boolean serviceStopped = false;
    private boolean loggingEnabled = true;
    /**
     * Notification id shared by all plain message notifications, so each new message replaces the
     * previous one.
     */
    public final static int NORMAL_ID = 0;
    public final static int START_INTENT_ID = 2;
    public final static int STOP_INTENT_ID = 4;


    /**
     * Injection through the application component comes first, because updateWifiPinStatus needs
     * tiaDao.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        ((TIAApplication) context.getApplicationContext())
                .getAppComponent()
                .inject(this);

        String actionId = intent.getAction();

        // A missing wifi id reads as 0 and a missing date as null, and both still flow into the
        // notification id and text.
        long wifiId = intent.getLongExtra(WifiAlarmService.EXTRA_WIFI_ID, 0);
        String targetDate = intent.getStringExtra(WifiAlarmService.EXTRA_TARGET_DATE);

        Context mContext = context.getApplicationContext();

        // intent received from the AlarmManager to start the service
        if (actionId.equals(WifiPresenter.ACTION_START_WIFI_ALARM)) {

            if (loggingEnabled) {
                LogHelper.d("########## called WiFiBackgroundMonitorService startService() ##########");
            }

            // Skipped while the watchdog is already running, so repeated start alarms neither
            // restart it nor post a second notification.
            if (!CommonHelper.isServiceRunning(mContext, WifiWatchdogService.class)) {

                if (!serviceStopped) {

                    if (loggingEnabled) {
                        LogUtils.d("########## execute WiFiBackgroundMonitorService startService() ##########");
                    }

                    mContext.startService(new Intent(mContext, WifiWatchdogService.class));

                    updateWifiPinStatus(WifiPresenter.ACTION_START_WIFI_ALARM, wifiId);

                    // The notification id is wifiId times 100, so wifi 7 gets 700 here and 701 on
                    // stop, and the start and stop notices of one wifi don't replace each other.
                    // The cast to int is applied before the multiplication.
                    showNotification(context, (int) wifiId * 100, "WiFi开始 : " + targetDate, NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
                }
            }
        }

        // intent received from the AlarmManager to stop the service
        if (actionId.equals(WifiPresenter.ACTION_STOP_WIFI_ALARM)) {

            // Acts only if the watchdog is running, so a stop with nothing running leaves the pin
            // status and notifications untouched.
            if (CommonHelper.isServiceRunning(mContext, WifiWatchdogService.class)) {

                if (loggingEnabled) {
                    LogUtils.d("########## execute WiFiBackgroundMonitorService stopService() ##########");
                }

                mContext.stopService(new Intent(mContext, WifiWatchdogService.class));

                serviceStopped = true;

                updateWifiPinStatus(WifiPresenter.ACTION_STOP_WIFI_ALARM, wifiId);

                showNotification(context, (int) wifiId * 100 + 1, "WiFi结束 : " + targetDate, NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
            }
        }

        // intent received from the AlarmManager for alarm message
        if (actionId.equals("com.baoyitia.cn.intent.action.WIFI_SERVICE_ALARM")) {
            String message = intent.getStringExtra(WifiAlarmService.EXTRA_MESSAGE);
            showNotification(context, NORMAL_ID, message, NotificationCompat.DEFAULT_SOUND);
        }
    }

    /**
     * Marks the Wifi row active for the start action and expired for any other action; an unknown
     * id leaves the database unchanged.
     */
    private void updateWifiPinStatus(String action, long id) {

        Wifi wifi = tiaDao.getWifiById(id);

        if (wifi != null) {

            wifi.setPin_status(action.equals(WifiPresenter.ACTION_START_WIFI_ALARM) ? Wifi.STATUS_ACTIVE : Wifi.STATUS_EXPIRE);
            tiaDao.updateWifi(wifi);
        }
    }

    /**
     * defaultsDefaultAll is the NotificationCompat defaults bitmask, such as DEFAULT_SOUND |
     * DEFAULT_VIBRATE. Both branches build the same notification on channel "MyChannelId_01", and
     * only the tap target differs.
     */
    private void showNotification(Context context, int id, String msg, int defaultsDefaultAll) {

        // When CommonHelper.isXiaomi() is true, a tap opens HomeActivity directly through an
        // activity PendingIntent; otherwise it broadcasts to RestartReceiver, which then starts
        // HomeActivity.
        if (CommonHelper.isXiaomi()) {

            Intent i = new Intent(context, HomeActivity.class);
            i.setAction("com.baoyitia.cn.intent.action.FROM_WIFI_NOTIFICATION");
            i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The fixed request code 1234567 makes every wifi notification share one
            // PendingIntent; since the intent carries no extras, all taps behave the same.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1234567, i, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "MyChannelId_01");
            builder.setTicker(context.getResources().getString(R.string.title_event_alarm));
            builder.setAutoCancel(true);

            if (CommonHelper.isIntlVersion()) {
                builder.setSmallIcon(R.mipmap.ic_app_launcher_intl);
            } else {
                builder.setSmallIcon(R.mipmap.ic_app_launcher);
            }

            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle(context.getResources().getString(R.string.title_event_alarm));
            builder.setContentText(msg);
            builder.setContentIntent(pendingIntent);
            builder.setDefaults(defaultsDefaultAll);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(id, builder.build());

        } else {

            Intent i = new Intent(context, RestartReceiver.class);
            i.setAction("com.baoyitia.cn.intent.action.WIFI_NOTIFICATION_CLICK");
            i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Uses the same shared request code as the other branch, but as a broadcast, so a tap
            // reaches RestartReceiver's notification-click action.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1234567, i, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "MyChannelId_01");
            builder.setTicker(context.getResources().getString(R.string.title_event_alarm));
            builder.setAutoCancel(true);

            if (CommonHelper.isIntlVersion()) {
                builder.setSmallIcon(R.mipmap.ic_app_launcher_intl);
            } else {
                builder.setSmallIcon(R.mipmap.ic_app_launcher);
            }

            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle(context.getResources().getString(R.string.title_event_alarm));
            builder.setContentText(msg);
            builder.setContentIntent(pendingIntent);
            builder.setDefaults(defaultsDefaultAll);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(id, builder.build());
        }
    }
}
