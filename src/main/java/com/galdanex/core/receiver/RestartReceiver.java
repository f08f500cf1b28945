/*
 * Restarts background work and relays notification taps. On the app's service-restart action and
 * on boot completion, it starts WifiWatchdogService and sends EventAlarmService a CREATE with no
 * alarm id, which re-arms every stored event alarm that has a message. On the wifi-notification
 * click action, which WifiAlarmReceiver uses as its tap intent when CommonHelper.isXiaomi() is
 * false, it opens HomeActivity.
 */
package com.galdanex.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.apkfuns.logutils.LogUtils;
import com.galdanex.core.view.activity.HomeActivity;

/**
 * 系统启动时, 需要启动监听 wifi 状态的服务, 及消息报警服务
 */
public class RestartReceiver extends BroadcastReceiver {

    private static final String TAG = RestartReceiver.class.getSimpleName();
    private Context context;


    @Override
    public void onReceive(Context context, Intent intent) {

        // Each action is tested separately, and a null action throws NullPointerException at the
        // first equals.
        this.context = context;

        // application restart handler
        if (intent.getAction().equals("com.baoyitia.cn.intent.action.SERVICE_RESTART")) {

            LogUtils.d("RestartReceiver > %s", "com.baoyitia.cn.intent.action.SERVICE_RESTART");

            // restart wifi monitor service
            Intent wifiIntent = new Intent(context, WifiWatchdogService.class);
            context.startService(wifiIntent);

            // restart alarm monitor service
            Intent eventIntent = new Intent(context, EventAlarmService.class);
            // No alarm id extra is added, which sends EventAlarmService down its branch that
            // reschedules all events.
            eventIntent.setAction(EventAlarmService.CREATE);
            context.startService(eventIntent);
        }

        // system start after handler
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

            LogUtils.d("RestartReceiver > %s", Intent.ACTION_BOOT_COMPLETED);

            // start wifi monitor service
            Intent wifiIntent = new Intent(context, WifiWatchdogService.class);
            context.startService(wifiIntent);

            // start alarm monitor service
            Intent eventIntent = new Intent(context, EventAlarmService.class);
            eventIntent.setAction(EventAlarmService.CREATE);
            context.startService(eventIntent);
        }

        if (intent.getAction().equals("com.baoyitia.cn.intent.action.WIFI_NOTIFICATION_CLICK")) {

            Intent i = new Intent(context, HomeActivity.class);
            i.setAction("com.baoyitia.cn.intent.action.FROM_WIFI_NOTIFICATION");
            i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // NEW_TASK is required because startActivity is called from a receiver context rather
            // than an activity; SINGLE_TOP with CLEAR_TOP brings an existing HomeActivity forward.
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        }
    }
}
