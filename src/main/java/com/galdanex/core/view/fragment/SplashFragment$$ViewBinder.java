/*
 * Connects SplashFragment's progress bar and version label to views found by id in an inflated
 * layout, and releases them again. bind is reached through ButterKnife.bind in the fragment's
 * onCreateView, and unbind clears both references.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdanex.core.R;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain both ids.
    target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, android.R.id.progress, "field 'progressBar'"), android.R.id.progress, "field 'progressBar'");
    target.versionText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtAppVersion, "field 'txtAppVersion'"), R.id.txtAppVersion, "field 'txtAppVersion'");
  }

  @Override
  public void unbind(T target) {
    target.progressBar = null;
    target.versionText = null;
  }
}
