/*
 * Binds IconPackDialog's pager and title indicator fields to their views through ButterKnife and
 * clears them on unbind.
 */
package com.galdanex.core.view.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.galdanex.core.R;

public class IconPackDialog$$ViewBinder<T extends com.galdanex.core.view.widget.IconPackDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted descriptions name mViewPager and mTitlePagerIndicator rather than the current
    // field names, and appear only in the error raised when a view is missing.
    view = finder.findRequiredView(source, R.id.viewpagerIconPack, "field 'mViewPager'");
    target.viewPager = finder.castView(view, R.id.viewpagerIconPack, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.titlepageindicatorIconPakc, "field 'mTitlePagerIndicator'");
    target.titleIndicator = finder.castView(view, R.id.titlepageindicatorIconPakc, "field 'mTitlePagerIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.titleIndicator = null;
  }
}
