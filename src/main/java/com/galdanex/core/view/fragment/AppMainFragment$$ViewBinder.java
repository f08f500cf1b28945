/*
 * Binds AppMainFragment's four clickable views and its progress view from the inflated layout.
 * Each clickable view also gets a debouncing click listener that forwards the clicked view to the
 * matching handler method on the fragment. unbind clears the five fields.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdanex.core.R;

public class AppMainFragment$$ViewBinder<T extends AppMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view id reports both in
    // its error.
    view = finder.findRequiredView(source, R.id.imgAppMainWifiAuth, "field 'imgAppMainWifiAuth' and method 'onAppMainWifiImageViewClick'");
    target.wifiAuthImage = (ImageView) finder.castView(view, R.id.imgAppMainWifiAuth, "field 'imgAppMainWifiAuth'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables it
    // after the handled click. A quick double tap therefore runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onAppMainWifiImageViewClick(p0);
      }
    });
    // The text view is bound and wired the same way as the image above, so tapping either one
    // reaches its own handler.
    view = finder.findRequiredView(source, R.id.txtAppMainWifiAuth, "field 'txtAppMainWifiAuth' and method 'onAppMainWifiTextViewClick'");
    target.wifiAuthText = (TextView) finder.castView(view, R.id.txtAppMainWifiAuth, "field 'txtAppMainWifiAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onAppMainWifiTextViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgAppMainFreeWifiOrder, "field 'imgAppMainFreeWifiOrder' and method 'onAppMainWifiPurchaseImageViewClick'");
    target.freeWifiOrderImage = (ImageView) finder.castView(view, R.id.imgAppMainFreeWifiOrder, "field 'imgAppMainFreeWifiOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onAppMainWifiPurchaseImageViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtAppMainFreeWifiOrder, "field 'txtAppMainFreeWifiOrder' and method 'onAppMainWifiPurchaseTextViewClick'");
    target.freeWifiOrderText = (TextView) finder.castView(view, R.id.txtAppMainFreeWifiOrder, "field 'txtAppMainFreeWifiOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onAppMainWifiPurchaseTextViewClick(p0);
      }
    });
    // Bound as a plain View with no cast, because the fragment only toggles its visibility.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'mProgress'");
    target.progressView = view;
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the old views.
   */
  @Override public void unbind(T target) {
    target.wifiAuthImage = null;
    target.wifiAuthText = null;
    target.freeWifiOrderImage = null;
    target.freeWifiOrderText = null;
    target.progressView = null;
  }
}
