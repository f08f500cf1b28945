package com.galdanex.core.model.ui;

import com.galdanex.core.view.fragment.WifiHistoryFragment;

/**
 * One row of the Wi-Fi history timeline: the status label, the pin's date and its status.
 */
public class WifiHistoryTimeLineModel {

    private final String message;
    private final String date;
    private final WifiHistoryFragment.WifiHistoryStatus status;

    public WifiHistoryTimeLineModel(String message, String date, WifiHistoryFragment.WifiHistoryStatus status) {
        this.message = message;
        // the adapter calls isEmpty() on the date
        this.date = date == null ? "" : date;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public WifiHistoryFragment.WifiHistoryStatus getStatus() {
        return status;
    }
}
