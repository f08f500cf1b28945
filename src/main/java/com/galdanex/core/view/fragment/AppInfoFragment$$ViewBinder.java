/*
 * Connects AppInfoFragment's four view fields to views in its inflated layout when
 * ButterKnife.bind runs, and clears them again in unbind. Each lookup uses findRequiredView, so a
 * missing id makes binding fail at once instead of leaving a null field. castView checks that the
 * view has the declared widget type.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdanex.core.R;

public class AppInfoFragment$$ViewBinder<T extends AppInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgAppLogo, "field 'imgAppLogo'");
    target.appLogo = (ImageView) finder.castView(view, R.id.imgAppLogo, "field 'imgAppLogo'");
    view = finder.findRequiredView(source, R.id.txtAppCurrentVersion, "field 'txtAppCurrentVersion'");
    target.currentVersionView = (TextView) finder.castView(view, R.id.txtAppCurrentVersion, "field 'txtAppCurrentVersion'");
    view = finder.findRequiredView(source, R.id.btnAppStoreLink, "field 'btnAppStoreLink'");
    target.appStoreLinkButton = (Button) finder.castView(view, R.id.btnAppStoreLink, "field 'btnAppStoreLink'");
    // The progress bar is looked up by the framework id, so the layout must declare it as
    // @android:id/progress and not as an app id.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, android.R.id.progress, "field 'progressBar'");
  }

  /**
   * Clearing the fields lets the old view hierarchy be garbage-collected once nothing else holds
   * it.
   */
  @Override public void unbind(T target) {
    target.appLogo = null;
    target.currentVersionView = null;
    target.appStoreLinkButton = null;
    target.progressBar = null;
  }
}
