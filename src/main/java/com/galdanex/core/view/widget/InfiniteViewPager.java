package com.galdanex.core.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.galdanex.core.adapter.InfinitePagerAdapter;

/**
 * Pager for an InfinitePagerAdapter. It starts far from position 0, so the user can page both
 * ways; the day and week views treat START_PAGE as the current slot.
 */
public class InfiniteViewPager extends ViewPager {

    /**
     * Must match the first page the day and week page listeners handle (1000 % 4 = slot 0).
     */
    public static final int START_PAGE = 1000;

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves to START_PAGE without animation. The callers set their page listener after this, so
     * the move reports no page change.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter) {
            setCurrentItem(START_PAGE, false);
        }
    }
}
