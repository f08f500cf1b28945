/*
 * Fills the rows of a WiFi log list. Each row shows an entry's timestamp, formatted by
 * DateTimeHelper, and its message, with child views cached through ViewHolderHelper. addItem and
 * clear change the list without notifying it, so callers follow them with dataChange, while
 * removeItem notifies on its own.
 */
package com.galdanex.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdanex.core.R;
import com.galdanex.core.dao.WifiLogs;
import com.galdanex.core.util.DateTimeHelper;

import java.util.ArrayList;

public class WiFiLogsViewAdapter extends BaseAdapter {

  private static final String className = WiFiLogsViewAdapter.class.getSimpleName();

  private Context context;
  private LayoutInflater inflater;
  private ArrayList<WifiLogs> logEntries;

  public WiFiLogsViewAdapter(Context mContext) {
    this.context = mContext;
    this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The list starts empty rather than null, so getCount returns 0 before any entries are added.
    this.logEntries = new ArrayList<>();
  }

  @Override
  public int getCount() {

    if (this.logEntries != null) {
      return this.logEntries.size();
    } else {
      return 0;
    }
  }

  @Override
  public Object getItem(int position) {
    return this.logEntries.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {

    if (view == null) {
      view = this.inflater.inflate(R.layout.listview_wifi_logs_item, null);
    }

    TextView txtWifiLogsDateTime = ViewHolderHelper.get(view, R.id.txtWifiLogsDateTime);
    TextView txtWifiLogsTag = ViewHolderHelper.get(view, R.id.txtWifiLogsTag);

    final WifiLogs logEntry = this.logEntries.get(position);
    // getDatetime must be non-null, since longValue unboxes it before it is formatted.
    txtWifiLogsDateTime.setText(DateTimeHelper.getTimestampToString(logEntry.getDatetime().longValue()));
    txtWifiLogsTag.setText(logEntry.getMessage());

    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

      }
    });

    return view;
  }

  public void addItem(WifiLogs wifiLogsData) {
    this.logEntries.add(wifiLogsData);
  }

  public void removeItem(int position) {
    // The entry is removed by index, later entries shift down one place, and the list is redrawn
    // at once.
    this.logEntries.remove(position);
    dataChange();
  }

  public void clear() {
    // Clearing does not redraw the list until dataChange is called.
    this.logEntries.clear();
  }

  public void dataChange() {
    notifyDataSetChanged();
  }
}
