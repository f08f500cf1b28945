/*
 * Wifi log list contract: the presenter fills or clears the list and ends the swipe refresh.
 */
package com.galdanex.core.view;

import com.galdanex.core.dao.WifiLogs;

import java.util.List;

/**
 * The wifi log list.
 */
public interface IWifiLogsView extends IBaseView {
    void hideSwipeProgress();

    void setWifiLogsAdapter(List<WifiLogs> wifiLogsDataList);

    void clearAdapter();
}
