/*
 * Fills the three widget fields of a CouponCategoryFragment from a view hierarchy and clears them
 * again. bind looks up the slider, the category container and the progress bar by their ids and
 * casts each to its field type. The quoted field name is used in the error raised when a view is
 * missing or of the wrong type. unbind sets all three fields to null so the fragment stops holding
 * the old views.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.galdanex.core.R;

import ss.com.bannerslider.views.BannerSlider;

public class CouponCategoryFragment$$ViewBinder<T extends com.galdanex.core.view.fragment.CouponCategoryFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout without bannerSlider stops
    // binding at this point.
    view = finder.findRequiredView(source, R.id.bannerSlider, "field 'bannerSlider'");
    target.bannerSlider = (BannerSlider) finder.castView(view, R.id.bannerSlider, "field 'bannerSlider'");
    view = finder.findRequiredView(source, R.id.llayCouponCategory, "field 'llayCouponCategory'");
    target.categoryLayout = (LinearLayout) finder.castView(view, R.id.llayCouponCategory, "field 'llayCouponCategory'");
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progressBar = (ProgressBar) finder.castView(view, android.R.id.progress, "field 'progress'");
  }

  @Override public void unbind(T target) {
    target.bannerSlider = null;
    target.categoryLayout = null;
    target.progressBar = null;
  }
}
