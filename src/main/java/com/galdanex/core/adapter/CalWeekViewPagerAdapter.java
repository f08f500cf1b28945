/*
 * Backs the week-view ViewPager with a fixed number of pages, CalWeekFragment.NUMBER_OF_PAGES,
 * each a CalWeekViewPagerFragment. The fragment list is built lazily on the first getFragments
 * call and then reused, and getItem reads directly from it. A list passed to setFragments replaces
 * the built one and needs at least getCount entries, or getItem throws IndexOutOfBoundsException.
 */
package com.galdanex.core.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdanex.core.view.fragment.CalWeekFragment;
import com.galdanex.core.view.fragment.CalWeekViewPagerFragment;

import java.util.ArrayList;

public class CalWeekViewPagerAdapter extends FragmentPagerAdapter {

    private static final String className = CalWeekViewPagerAdapter.class.getSimpleName();

    private ArrayList<CalWeekViewPagerFragment> fragments;

    public CalWeekViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ArrayList<CalWeekViewPagerFragment> getFragments() {
        // The list is built only once, with one new fragment per page, so repeated getItem calls
        // return the same instances.
        if (fragments == null) {
            fragments = new ArrayList<>();
            for (int i=0; i < getCount(); i++) {
                CalWeekViewPagerFragment fragment = new CalWeekViewPagerFragment();
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    public void setFragments(ArrayList<CalWeekViewPagerFragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return getFragments().get(i);
    }

    @Override
    public int getCount() {
        return CalWeekFragment.NUMBER_OF_PAGES;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged and re-instantiate the visible ones.
        return POSITION_NONE;
    }

}
