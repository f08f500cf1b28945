/*
 * A process-wide singleton that listens for wifi and connectivity broadcasts and passes each one
 * to every registered listener, while a daemon thread keeps requesting scans. The first
 * addListener creates the instance, which starts the thread and registers the receiver. Removing
 * the last listener unregisters, stops the thread and clears the singleton. minRate, the smallest
 * interval any listener asked for, sets the thread's sleep and decides whether onReceive starts an
 * extra scan. lastScanTime, stamped on every broadcast, lets the thread skip scans that onReceive
 * already triggered.
 */
package com.galdanex.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.util.Pair;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wifi 스캔 결과 및 상태 변경을 수신하여 등록된 Listener 에 전달하는 BroadcastReceiver 입니다.
 * 지정된 시간 간격(interval)마다 스캔을 요청합니다.
 */
public class WifiScanReceiver extends BroadcastReceiver implements Runnable {

    /**
     * The scan floor in milliseconds. The thread never sleeps less than this, and any listener
     * interval below it counts as a fast-scan request.
     */
    public static final long SCAN_TIMEOUT = 4000;

    private static WifiScanReceiver instance = null;

    private final Context context;
    private final WifiManager wifiManager;
    /**
     * Holds each listener paired with its requested interval in milliseconds. Because pairs
     * compare both parts, adding one listener twice with different intervals gives two entries,
     * and unregisterListener removes only the first one it meets.
     */
    private final Set<Pair<Listener, Long>> listeners = new HashSet<Pair<Listener, Long>>();

    private Thread scanThread;
    private boolean running = false;

    private long lastScanTime = 0;
    /**
     * Long.MAX_VALUE means no listener has registered yet; registerListener lowers it.
     */
    private long minRate = Long.MAX_VALUE;

    private WifiScanReceiver(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // create a scan-only wifi lock
        this.wifiManager.createWifiLock(WifiManager.WIFI_MODE_SCAN_ONLY, "WifiScanner");

        // running must be true before the thread starts, or run would exit its loop at once.
        running = true;
        scanThread = new Thread(this);
        scanThread.setDaemon(true);
        scanThread.start();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(this, filter);
    }

    /**
     * Unregistering the receiver stops further onReceive calls. The interrupt wakes the thread
     * from its sleep so it sees running as false and ends.
     */
    private synchronized void release() {
        this.context.unregisterReceiver(this);
        listeners.clear();
        running = false;
        scanThread.interrupt();
    }

    public static interface Listener {
        public void onScanResult(List<ScanResult> scanResults);
        public void onStateChange(int state);
        public void onConnectivityChange();
        public void onSupplicantStateChange(SupplicantState state, int error);
    }

    /**
     * An interval of 0 drops minRate to 0. That turns on fast scanning after every broadcast, and
     * the thread's sleep falls back to SCAN_TIMEOUT.
     */
    public static void addListener(Context context, Listener listener) {
        addListener(context, listener, 0);
    }

    /**
     * This is synchronized on the class, so only the first caller creates the instance. Only the
     * first caller's context is kept; later contexts are ignored.
     */
    public static synchronized void addListener(Context context, Listener listener, long minRate) {
        if (WifiScanReceiver.instance == null) {
            WifiScanReceiver.instance = new WifiScanReceiver(context);
        }
        instance.registerListener(listener, minRate);
    }

    private synchronized void registerListener(Listener listener, long interval) {
        instance.listeners.add(Pair.create(listener, interval));
        // Interrupting the sleeping thread makes it recompute at once. For example, lowering
        // minRate from 10000 to 2000 gets a scan now instead of after up to 10 seconds.
        if (minRate > interval) {
            minRate = interval;
            scanThread.interrupt();
        }
    }

    public static synchronized void removeListener(Listener listener) {
        if (instance == null) {
            return;
        }

        // unregisterListener returns true only when no listeners remain, which is the only case
        // that tears down the singleton.
        if (instance.unregisterListener(listener)) {
            instance.release();
            instance = null;
        }
    }

    private synchronized boolean unregisterListener(Listener listener) {
        for (Pair<Listener, Long> p : listeners) {
            if (p.first == listener) {
                listeners.remove(p);
                // check if we have to update the min interval
                if (p.second <= minRate) {
                    minRate = computeMinRate();
                }
                break;
            }
        }
        return listeners.isEmpty();
    }

    private synchronized long computeMinRate() {
        long rateMin = Long.MAX_VALUE;
        for (Pair<Listener, Long> p : listeners) {
            rateMin = p.second < rateMin ? p.second : rateMin;
        }
        return rateMin;
    }

    private synchronized boolean isFastScanNeeded() {
        return minRate < SCAN_TIMEOUT;
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Every action updates lastScanTime, not only scan results, so any broadcast delays the
        // thread's next fast-mode scan.
        lastScanTime = System.currentTimeMillis();

        List<ScanResult> scanResults = wifiManager.getScanResults();

        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            for (Pair<Listener, Long> l : listeners) {
                l.first.onConnectivityChange();
            }
        }

        if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
            for (Pair<Listener, Long> l : listeners) {
                l.first.onScanResult(scanResults);
            }
        }

        if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    -1);
            for (Pair<Listener, Long> l : listeners) {
                l.first.onStateChange(state);
            }
        }

        if (action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
            SupplicantState state = intent
                    .getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
            for (Pair<Listener, Long> l : listeners) {
                l.first.onSupplicantStateChange(state, error);
            }
        }

        // While some listener wants less than 4 seconds, each broadcast requests another scan.
        // This chains scans faster than the thread alone would.
        if(isFastScanNeeded()) {
            wifiManager.startScan();
        }
    }

    @Override
    public void run() {
        while (this.running) {
            long now = System.currentTimeMillis();
            // if a scan has already run recently we wait again
            if (!isFastScanNeeded() || lastScanTime < now - SCAN_TIMEOUT) {
                this.wifiManager.startScan();
            }
            try {
                // The thread sleeps for the larger of minRate and 4000 ms. Before the first
                // listener registers, minRate is Long.MAX_VALUE, so it sleeps until
                // registerListener interrupts it.
                Thread.sleep(Math.max(minRate, SCAN_TIMEOUT));
            } catch (InterruptedException iex) {
                // no problem
            }
        }
    }

}
