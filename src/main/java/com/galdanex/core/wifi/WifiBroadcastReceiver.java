/*
 * Starts CheckRedirectService whenever a connectivity broadcast reports that Wi-Fi has a
 * connection, and ignores other network types and lost connections. The static helpers switch this
 * receiver's component on or off through PackageManager and read that setting back.
 */
package com.galdanex.core.wifi;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

public class WifiBroadcastReceiver extends BroadcastReceiver
{
    /**
     * Only a gained connection acts; losing Wi-Fi does nothing here.
     */
    public void onWifiConnectivityChange(Context context, boolean hasConnection)
    {
        if (hasConnection)
        {
            CheckRedirectService.startService(context);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
        {
            // A missing type extra defaults to 0, which is TYPE_MOBILE, so such broadcasts are
            // ignored.
            int networkType = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, 0);
            if (networkType == ConnectivityManager.TYPE_WIFI)
            {
                // The extra is true when no network is available, so a broadcast without it counts
                // as connected.
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                onWifiConnectivityChange(context, !noConnectivity);
            }
        }
    }

    public static void setEnabled(Context context, boolean enable)
    {
        if (context != null)
        {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null)
            {
                ComponentName componentName = new ComponentName(context, WifiBroadcastReceiver.class);
                int setting = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
                int currentSettingState = packageManager.getComponentEnabledSetting(componentName);
                // Writing only on change skips redundant PackageManager updates, and DONT_KILL_APP
                // keeps the running process alive when the state flips.
                if (currentSettingState != setting)
                {
                    packageManager.setComponentEnabledSetting(componentName, setting, PackageManager.DONT_KILL_APP);
                }
            }
        }
    }

    public static boolean isEnabled(Context context)
    {
        // Starting from DISABLED makes a null context or manager report false;
        // COMPONENT_ENABLED_STATE_DEFAULT also yields false.
        int setting = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        if (context != null)
        {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null)
            {
                ComponentName componentName = new ComponentName(context, WifiBroadcastReceiver.class);
                setting = packageManager.getComponentEnabledSetting(componentName);
            }
        }
        return setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }
}
