/*
 * Wraps another PagerAdapter and reports Integer.MAX_VALUE pages, mapping each position to
 * position modulo the wrapped adapter's count so a pager can scroll on without end over a fixed
 * set of pages. Page creation and removal go through that modulo mapping. startUpdate,
 * finishUpdate, isViewFromObject, saveState and restoreState are forwarded unchanged. The wrapped
 * adapter needs at least one page, because a count of 0 makes the modulo throw
 * ArithmeticException.
 */
package com.galdanex.core.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class InfinitePagerAdapter extends PagerAdapter {

    private static final String className = InfinitePagerAdapter.class.getSimpleName();
    private PagerAdapter wrappedAdapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        wrappedAdapter = adapter;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * getRealCount is the wrapped adapter's own page count, which callers can use to turn the huge
     * position back into a real page index.
     */
    public int getRealCount() {
        return wrappedAdapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 4 real pages, position 1002 maps to page 2.
        int virtualPosition = position % getRealCount();
        return wrappedAdapter.instantiateItem(container, virtualPosition);
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int virtualPosition = position % getRealCount();
        // The same modulo is used so the wrapped adapter removes the page at the index it created
        // it for.
        wrappedAdapter.destroyItem(container, virtualPosition, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every object is reported as changed, so notifyDataSetChanged rebuilds the visible pages.
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        wrappedAdapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return wrappedAdapter.isViewFromObject(view, object);
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {
        wrappedAdapter.restoreState(bundle, classLoader);

    }

    @Override
    public Parcelable saveState() {
        return wrappedAdapter.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        wrappedAdapter.startUpdate(container);
    }
}
