/*
 * ButterKnife binder that finds the fragment's banner slider and progress bar in the inflated
 * layout and assigns them to its fields; unbind clears both again.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.galdanex.core.R;

import ss.com.bannerslider.views.BannerSlider;

public class CouponFragment$$ViewBinder<T extends CouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from the source view, naming the field in the
    // message, so a layout without bannerSlider fails at bind time.
    target.bannerSlider = (BannerSlider) finder.castView((View) finder.findRequiredView(source, R.id.bannerSlider, "field 'bannerSlider'"), R.id.bannerSlider, "field 'bannerSlider'");
    target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, android.R.id.progress, "field 'progress'"), android.R.id.progress, "field 'progress'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the view references, so the fragment keeps no stale views after
    // unbinding.
    target.bannerSlider = null;
    target.progressBar = null;
  }
}
