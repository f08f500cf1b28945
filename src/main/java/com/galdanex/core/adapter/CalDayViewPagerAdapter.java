package com.galdanex.core.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdanex.core.view.fragment.CalDayFragment;
import com.galdanex.core.view.fragment.CalDayViewPagerFragment;

import java.util.ArrayList;

/**
 * Pages the day view over a fixed set of four day fragments (CalDayFragment.NUMBER_OF_PAGES).
 */
public class CalDayViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<CalDayViewPagerFragment> fragments;

    public CalDayViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Built on first use, one fragment per page, so the caller can hand each one its timeline
     * adapter before the pager shows it.
     */
    public ArrayList<CalDayViewPagerFragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
            for (int i = 0; i < getCount(); i++) {
                fragments.add(new CalDayViewPagerFragment());
            }
        }
        return fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return getFragments().get(i);
    }

    @Override
    public int getCount() {
        return CalDayFragment.NUMBER_OF_PAGES;
    }
}
