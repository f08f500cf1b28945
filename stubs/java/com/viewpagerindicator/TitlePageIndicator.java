// Stand-in for com.viewpagerindicator.TitlePageIndicator (ViewPagerIndicator, served only as an
// apklib): the titles of the previous, current (bold) and next pages of a ViewPager; tapping the
// previous or next title turns to that page.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitlePageIndicator extends LinearLayout {

    private final TextView previousView;
    private final TextView currentView;
    private final TextView nextView;
    private ViewPager viewPager;

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        // No layout attributes such as colours, text size or footer style are read here. The
        // library draws the titles itself, with a footer line under the current one.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        previousView = addTitleView(Gravity.START, -1);
        currentView = addTitleView(Gravity.CENTER, 0);
        currentView.setTypeface(Typeface.DEFAULT_BOLD);
        nextView = addTitleView(Gravity.END, 1);
    }

    private TextView addTitleView(int gravity, final int offset) {
        TextView view = new TextView(getContext());
        view.setGravity(gravity | Gravity.CENTER_VERTICAL);
        view.setSingleLine(true);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        if (offset != 0) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + offset);
                    }
                }
            });
        }
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    public void setViewPager(ViewPager view) {
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        // This listener is added alongside any others. The library instead makes itself the
        // pager's single page-change listener, replacing one set before.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitles();
            }
        });
        updateTitles();
    }

    private void updateTitles() {
        int position = viewPager.getCurrentItem();
        currentView.setText(title(position));
        previousView.setText(title(position - 1));
        nextView.setText(title(position + 1));
    }

    private CharSequence title(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (position < 0 || position >= adapter.getCount()) {
            return null;
        }
        return adapter.getPageTitle(position);
    }
}
