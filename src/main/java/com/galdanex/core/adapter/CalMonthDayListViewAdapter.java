package com.galdanex.core.adapter;

import android.content.Context;

import com.galdanex.core.view.fragment.BaseFragment;

/**
 * Events of the day picked in the month view: the main view's rows with the month request code, so
 * the month view is reloaded on return.
 */
public class CalMonthDayListViewAdapter extends CalMainDayListViewAdapter {

    public CalMonthDayListViewAdapter(Context context) {
        super(context, BaseFragment.MONTH_REQUEST_CODE);
    }

    public void clear() {
        getItems().clear();
    }
}
