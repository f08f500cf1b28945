/*
 * A sticky foreground service that, while a tour is active, watches nearby wifi. When an open
 * network from the current wifi list is in range and the device is not already connected to one of
 * them, it raises an alarm through WifiAlarmReceiver. onStartCommand starts work only when tiaDao
 * reports an active tour: it creates the handler, starts a thread that posts a check every five
 * minutes, registers the wifi receiver and goes foreground. The receiver stores each scan list and
 * requests the next scan. The handler's check compares that list against the SSIDs from tiaDao.
 * The running flag keeps the thread looping and gates each check.
 */
package com.galdanex.core.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.NotificationCompat;

import com.TIAApplication;
import com.galdanex.core.R;
import com.galdanex.core.dao.Tours;
import com.galdanex.core.dao.WifiDetails;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.LogHelper;
import com.galdanex.core.util.WiFiHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 백그라운드에서 실행되어
 * 여행중에 사용 가능한 공개 wifi 가 검색되면 알람을 보내는 용도의 서비스.
 */
public class WifiWatchdogService extends Service {

    private static final String TAG = WifiWatchdogService.class.getSimpleName();

    @Inject
    TIAService tiaService;

    @Inject
    TIADao tiaDao;

    /**
     * running stays false until onStartCommand finds an active tour. onDestroy clears it, and the
     * thread's loop ends when it next wakes.
     */
    private boolean running;

    private WifiManager wifiManager;
    /**
     * The latest scan list is written by the receiver and read by checkKnownOpenWifi. It stays
     * null until the first scan broadcast arrives, and checks return early until then.
     */
    private List<ScanResult> scanResults;
    private AlarmManager alarmManager;
    /**
     * Every sendAlarm call reuses this one intent; each call overwrites its action and message
     * extra.
     */
    private Intent alarmIntent;

    private WifiWatchdogHandler handler;
    private Thread watchdogThread;

    /**
     * Controls the debug lines logged when the wifi receiver is registered or unregistered.
     */
    private boolean loggingEnabled = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TIAApplication application = (TIAApplication) getApplication();
        application.getAppComponent().inject(this);

        running = false;
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        alarmManager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
        // The intent targets WifiAlarmReceiver explicitly; sendAlarm fills in the action and
        // message for each alarm.
        alarmIntent = new Intent(WifiWatchdogService.this, WifiAlarmReceiver.class);
    }

    /**
     * The thread sleeps 300000 ms (5 minutes) before each check, so the first check comes five
     * minutes after start. Any exception, an interrupt included, is swallowed and the loop tests
     * running again, so it ends only when running is false.
     */
    private Runnable watchdogRunnable = new Runnable() {
        public void run() {
            while(true) {
                try {
                    if (running) {
                        Thread.sleep(300000);
                        handler.sendCheckMessage();
                    } else {
                        break;
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Blocks on this service's monitor while handler is null. startWatchdogThread assigns handler
     * just before calling this, so on that path the loop does not wait.
     */
    private void waitForHandler() {
        synchronized (this) {
            while (handler == null) {
                try {
                    wait();
                } catch (InterruptedException ignore) {
                    // 무시.
                }
            }
        }
    }

    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Storing the results and asking for another scan keeps scans running back to back
            // while the receiver is registered, so scanResults is recent at each five-minute
            // check.
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                scanResults = wifiManager.getScanResults();
                wifiManager.startScan();
            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                handleNetworkInfo(intent
                        .<NetworkInfo> getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO));
            } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                handleWifiState(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
            }
        }

        // Both switches here have only a default branch, so network-state and wifi-state
        // broadcasts currently cause no action.
        private void handleNetworkInfo(NetworkInfo networkInfo) {
            switch (networkInfo.getState()) {
                default:
                    break;
            }
        }

        private void handleWifiState(int state) {
            switch (state) {
                default:
                    break;
            }
        }
    };

    /**
     * These are the handler message codes. sendCheckMessage is the only sender in this class, and
     * it posts PERFORM_CHECK.
     */
    private static final int NETWORK_CONNECTED = 101;
    private static final int NETWORK_DISCONNECTED = 102;
    private static final int WIFI_ENABLED = 103;
    private static final int WIFI_DISABLED = 104;
    private static final int PERFORM_CHECK = 100;

    /**
     * The handler is built with no Looper argument in startWatchdogThread, which runs from
     * onStartCommand. It therefore binds to the main looper, and the check runs on the main thread
     * rather than the watchdog thread.
     */
    private class WifiWatchdogHandler extends Handler {

        void sendCheckMessage() {
            sendMessage(obtainMessage(PERFORM_CHECK));
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // PERFORM_CHECK has no break, so control also falls into handleNetworkEvent with
                // PERFORM_CHECK. That matches neither case there and sends nothing.
                case PERFORM_CHECK:
                    checkKnownOpenWifi();
                case NETWORK_CONNECTED:
                case NETWORK_DISCONNECTED:
                    handleNetworkEvent(msg.what);
                    break;
                case WIFI_ENABLED:
                case WIFI_DISABLED:
                    handleWifiStateEvent(msg.what);
                    break;
            }
        }

    };

    /**
     * 설정된 ssid 중 Open Wifi 가 주변에 검색되면 알람을 띄워줌.
     */
    private void checkKnownOpenWifi() {
        // A check does nothing unless the service is running and at least one scan list has been
        // stored.
        if (!running) {
            return;
        }

        if (scanResults == null) {
            return;
        }

        Tours nowActiveTour = tiaDao.getNowActiveTour(); // 여행중이 아닐 때는 알람 안울림.
        List<String> ssidList = getAvailableSsidList();

        String ssid = getCurrentSsid();
        // The device counts as connected only when its current SSID is non-empty and in the list.
        // For example, with list [CafeFree], being on CafeFree returns without an alarm, while
        // being on Home goes on to the scan check.
        boolean isConnected = !ssid.isEmpty() && ssidList.contains(ssid);

        // 아무 때나 알람 울리지 않도록 wifi 켜져 있는지, 여행중인지, open wifi 주변에 존재하는지 확인.
        if (!wifiManager.isWifiEnabled() || nowActiveTour == null || ssidList == null || isConnected) {
            return;
        }

        boolean found = false;
        for (ScanResult scanResult : scanResults) {
            // Scan SSIDs are trimmed the same way getCurrentSsid trims. A match counts only if
            // WiFiHelper reports it as open, compared case-insensitively. The first open match
            // ends the loop, and the message names the whole list rather than the matched SSID.
            if (ssidList.contains(scanResult.SSID.trim())) {
                String security = WiFiHelper.getScanResultSecurity(scanResult);
                if (security.equalsIgnoreCase(WiFiHelper.SECURITY_OPEN)) {
                    found = true;
                    break;
                }
            }
        }

        if (found) {
            sendAlarm("현재 사용가능한 WiFi(" + ssidList.toString() + ")가 검색되었습니다.");
        }
    }

    private void handleNetworkEvent(int network_event) {
        switch (network_event) {
            case NETWORK_CONNECTED:
                sendAlarm("Network Connected.");
                break;
            case NETWORK_DISCONNECTED:
                sendAlarm("Network Disconnected.");
                break;
        }
    }

    private void handleWifiStateEvent(int wifi_state_event) {
        switch (wifi_state_event) {
            case WIFI_ENABLED:
                sendAlarm("Wifi Enabled.");
                break;
            case WIFI_DISABLED:
                sendAlarm("Wifi Disabled.");
                break;
        }
    }

    /**
     * The alarm fires at the current time through AlarmManager. It uses the same receiver, action
     * and request code 0 as WifiAlarmService.sendWifiAlarm, so the two share one PendingIntent and
     * the latest message replaces the pending extras.
     */
    private void sendAlarm(String message) {
        alarmIntent.setAction("com.baoyitia.cn.intent.action.WIFI_SERVICE_ALARM");
        alarmIntent.putExtra(WifiAlarmService.EXTRA_MESSAGE, message);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pendingIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only when running, because it is registered only on the
        // running path. unregisterReceiver throws IllegalArgumentException for a receiver that is
        // not registered.
        if (running) unregisterWifiReceiver();
        running = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeat start commands while running do nothing. With no active tour the service stays
        // idle, yet START_STICKY still lets the system restart it, which checks for a tour again.
        if (!running) {
            Tours nowActiveTour = tiaDao.getNowActiveTour();

            if (nowActiveTour != null) {
                running = true;
                startWatchdogThread();
                registerWifiReceiver();
                showForegroundNotification();
            }
        }

        return Service.START_STICKY;
    }

    private void registerWifiReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, intentFilter);
        if (loggingEnabled) LogHelper.d("WiFiWatchdogService > WifiBroadcast 등록.");
        // A scan is requested right away so the first results arrive long before the first check,
        // which comes five minutes later.
        wifiManager.startScan();
    }

    private void startWatchdogThread() {
        handler = new WifiWatchdogHandler();
        waitForHandler();
        watchdogThread = new Thread(watchdogRunnable);
        watchdogThread.start();
    }

    private void unregisterWifiReceiver() {
        unregisterReceiver(wifiReceiver);
        if (loggingEnabled) LogHelper.d("WiFiWatchdogService > WifiBroadcast 종료.");
    }

    private void showForegroundNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setTicker("TiA WiFi가 실행되었습니다.");
        builder.setAutoCancel(true);

        if(CommonHelper.isIntlVersion())
            builder.setSmallIcon(R.mipmap.ic_app_launcher_intl);
        else
            builder.setSmallIcon(R.mipmap.ic_app_launcher);

            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle("TiA WiFi Monitor");
            builder.setContentText("TiA WiFi가 실행중입니다.");
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            // -2 is the minimum notification priority, which keeps this ongoing notification low
            // in the shade while the service runs in the foreground.
            builder.setPriority(-2);
            builder.setOngoing(true);
        // startForeground with id 1 ties the service to this notification and puts it in the
        // foreground state.
        startForeground(1, builder.build());
    }

    /**
     * 현재 사용 가능한 wifi 의 ssid 리스트 반환.
     * @return  String 으로 이루어진 리스트.
     */
    private List<String> getAvailableSsidList() {
        // When the DAO returns null this gives an empty list instead, so checkKnownOpenWifi can
        // call contains on the result directly.
        List<String> wifiList = new ArrayList<>();

        List<WifiDetails> availableWifiDetailsList = tiaDao.getNowAvailableWifiDetailsList();

        if (availableWifiDetailsList != null) {
            for (WifiDetails wifiDetails : availableWifiDetailsList) {
                wifiList.add(wifiDetails.getSsid());
            }
        }

        return wifiList;
    }

    private String getCurrentSsid() {
        WifiInfo info = this.wifiManager.getConnectionInfo();
        if (info != null) {
            String ssid = info.getSSID();
            // getSSID returns a UTF-8 name wrapped in double quotes. The regex strips one
            // surrounding pair, so "\"CafeFree\"" becomes CafeFree and can match the stored SSIDs.
            return ssid.replaceAll("^\"(.*)\"$", "$1").trim();
        }
        return "";
    }
}
