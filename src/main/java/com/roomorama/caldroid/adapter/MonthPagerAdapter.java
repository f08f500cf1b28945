package com.roomorama.caldroid.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.roomorama.caldroid.DateGridFragment;

import java.util.ArrayList;

/**
 * This is the adapter for DateGridFragment.
 */

/*
Month pager adapter. Adapter for DateGrid.
 */
public class MonthPagerAdapter extends FragmentPagerAdapter {
    /**
     * Lazily filled by getFragments(); once set, getItem(i) needs at least getCount() entries.
     */
    private ArrayList<DateGridFragment> fragments;
    private int month_range=4;

    /*
    fragments 값 반환 및 세팅
    month_range: 캘린더 표시 개월 수
     */
    public ArrayList<DateGridFragment> getFragments() {
        // Built on first access with one fragment per page, so callers and the pager share this
        // same list.
        if (fragments == null) {
            fragments = new ArrayList<DateGridFragment>();
            for (int i = 0; i < getCount(); i++) {
                fragments.add(new DateGridFragment());
            }
        }
        return fragments;
    }

    /**
     * Replaces the lazily built list; a list shorter than getCount() makes getItem throw for the
     * missing indices.
     */
    public void setFragments(ArrayList<DateGridFragment> fragments) {
        this.fragments = fragments;
    }

    public MonthPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int i) {
        return getFragments().get(i);
    }

    //캘린더 표시 개월 수 (4개월씩 표시)
    @Override
    public int getCount() {
        return month_range;
    }
}
