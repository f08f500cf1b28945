/*
 * Looks up the coupon list container and the platform progress bar in the inflated layout, assigns
 * them to the fragment's bannerContainer and progressBar fields, and clears both fields again in
 * unbind.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.galdanex.core.R;

public class CouponListFragment$$ViewBinder<T extends CouponListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so both
    // views must exist.
    view = finder.findRequiredView(source, R.id.llayCouponList, "field 'llayCouponList'");
    target.bannerContainer = finder.castView(view, R.id.llayCouponList, "field 'llayCouponList'");
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progressBar = finder.castView(view, android.R.id.progress, "field 'progress'");
  }

  @Override public void unbind(T target) {
    target.bannerContainer = null;
    target.progressBar = null;
  }
}
