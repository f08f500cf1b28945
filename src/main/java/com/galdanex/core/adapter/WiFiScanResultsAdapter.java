/*
 * Binds a list of Wi-Fi scan results to ListView rows. Each row shows the SSID, a signal-strength
 * icon, a security icon, an estimated distance and a check mark for the access point the device is
 * connected to. Callers push state in through the setters (results, free-Wi-Fi flag, SSID list,
 * connected AP), and getView reads that state every time a row is drawn. The setters never call
 * notifyDataSetChanged, so the caller has to trigger a redraw after changing anything. Rows are
 * dimmed when the free-Wi-Fi flag is set or when the trimmed SSID appears in
 * Config.DENIED_WIFI_SSID.
 */
package com.galdanex.core.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdanex.core.Config;
import com.galdanex.core.R;
import com.galdanex.core.model.ui.WiFiSecurity;
import com.galdanex.core.model.ui.WiFiStrength;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.WiFiHelper;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class WiFiScanResultsAdapter extends BaseAdapter {

    private static final String TAG = WiFiScanResultsAdapter.class.getSimpleName();

    private final Context context;
    /**
     * Null until setResults is called, and getCount reports 0 while it is null.
     */
    private List<ScanResult> results;

    private LayoutInflater inflater;
    /**
     * When true, getView dims every row whatever its SSID.
     */
    private boolean connectedFreeWifi = false;
    private List<String> availableSSIDs;
    /**
     * Compared by BSSID in getView to decide which row gets the check icon.
     */
    private WifiInfo connectedAP;

    public WiFiScanResultsAdapter(Context context) {
        super();

        this.context = context;
        // Looked up once here and reused to inflate every row.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setResults(List<ScanResult> results) {
        this.results = results;
    }

    public void setIsConnectedFreeWifi(boolean status) {
        connectedFreeWifi = status;
    }

    public void setAvailableSSID(List<String> availableSSID) {
        this.availableSSIDs = availableSSID;
    }

    public void setConnectedAP(WifiInfo connectedAP) {
        this.connectedAP = connectedAP;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached to a list before any scan
        // results arrive.
        return results != null ? results.size() : 0;
    }

    @Override
    public ScanResult getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay attached to the same network when the
        // results list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView passes in a recycled row when one is available, and a new row is inflated only
        // when there is none.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_wifi_ssid_item, null);
        }

        LinearLayout llay = ViewHolderHelper.get(convertView, R.id.llayWiFiScanResultRow);
        ImageView levelImageView = ViewHolderHelper.get(convertView, R.id.imageviewLevel);
        ImageView securityImageView = ViewHolderHelper.get(convertView, R.id.imageviewSecurity);
        TextView ssidTextView = ViewHolderHelper.get(convertView, R.id.txtSSID);
        TextView distanceTextView = ViewHolderHelper.get(convertView, R.id.txtDistance);
        ImageView connectedImageView = ViewHolderHelper.get(convertView, R.id.imageviewConnected);

        ScanResult result = results.get(position);
        WiFiHelper.getScanResultSecurity(result);
        String free_wifi_ssid = result.SSID.trim();

        ssidTextView.setText(StringUtils.isBlank(result.SSID) ? "***" : result.SSID);

        // ScanResult.level is in dBm and is mapped to a strength bucket that supplies both the
        // icon and its tint.
        WiFiStrength strength = WiFiStrength.calculate(result.level);
        levelImageView.setImageResource(strength.imageResource());
        levelImageView.setColorFilter(CommonHelper.getColor(context, strength.colorResource()));

        WiFiSecurity security = WiFiSecurity.findOne(result.capabilities);
        securityImageView.setImageResource(security.imageResource());
        // Resets to the key icon on every bind, so a check mark from the row's previous use does
        // not carry over to a recycled view.
        connectedImageView.setImageResource(R.drawable.ic_vpn_key_white_24dp);

        // Open networks hide both icons with INVISIBLE rather than GONE, which keeps their space
        // in the layout. Both branches set visibility and colour filter because recycled rows keep
        // whatever was set before.
        if (security == WiFiSecurity.NONE) {
            securityImageView.setVisibility(View.INVISIBLE);
            securityImageView.clearColorFilter();
            connectedImageView.setVisibility(View.INVISIBLE);
            connectedImageView.clearColorFilter();
        } else {
            securityImageView.setVisibility(View.VISIBLE);
            securityImageView.setColorFilter(CommonHelper.getColor(context, R.color.icons_color));
            connectedImageView.setVisibility(View.VISIBLE);
            connectedImageView.setColorFilter(CommonHelper.getColor(context, R.color.theme_primary_dark));
        }

        // Every branch sets alpha so that a recycled row never inherits the dimming of another
        // network.
        if(connectedFreeWifi) {
            llay.setAlpha(0.5f);
        } else if(ArrayUtils.contains(Config.DENIED_WIFI_SSID, free_wifi_ssid)) {
                llay.setAlpha(0.5f);
        } else{
            llay.setAlpha(1.0f);
        }

        double distance = WiFiHelper.calculateDistance(result.frequency, result.level);
        // One decimal place, for example 3.04 becomes "3.0m". String.format uses the default
        // locale, so the decimal separator may be a comma.
        distanceTextView.setText(String.format("%.1fm", distance));

        if (connectedAP != null &&
                result != null) {
            // Matching on BSSID marks only the exact access point in use, not other access points
            // that broadcast the same SSID. The check is made visible here even on open networks,
            // whose icon was hidden above.
            if (!StringUtils.isEmpty(connectedAP.getBSSID())) {
                if (connectedAP.getBSSID().equals(result.BSSID)) {
                    connectedImageView.setImageResource(R.drawable.ic_check_white_24dp);
                    connectedImageView.setVisibility(View.VISIBLE);
                    connectedImageView.setColorFilter(CommonHelper.getColor(context, R.color.theme_primary_dark), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }

        return convertView;
    }

}
