/*
 * Wires a FreeWifiOrderFragment to its inflated layout. bind looks up each required view in source
 * by resource id and casts it into the matching target field. For the four date and time picker
 * buttons and the order button, it also installs a DebouncingOnClickListener that forwards the
 * click to the target's handler method. unbind nulls the same ten fields so the fragment stops
 * holding views once its layout is gone. The description string passed to each lookup names the
 * field, and the method where there is one, so a missing or wrongly typed view can be identified
 * in the failure ButterKnife reports.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hbb20.CountryCodePicker;
import com.galdanex.core.R;

public class FreeWifiOrderFragment$$ViewBinder<T extends FreeWifiOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup, so each setOnClickListener attaches to whatever was
   * found just before it; a listener must stay directly after its own findRequiredView and
   * castView pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollviewProduct, "field 'scrollviewProduct'");
    target.scrollView = finder.castView(view, R.id.scrollviewProduct, "field 'scrollviewProduct'");
    view = finder.findRequiredView(source, R.id.llayCountryPickerButton, "field 'llayCountryPickerButton'");
    target.countryPickerLayout = finder.castView(view, R.id.llayCountryPickerButton, "field 'llayCountryPickerButton'");
    view = finder.findRequiredView(source, R.id.wifiCountryCode, "field 'wifiCountryCode'");
    target.countryCodePicker = finder.castView(view, R.id.wifiCountryCode, "field 'wifiCountryCode'");
    view = finder.findRequiredView(source, R.id.btnStartDatePicker, "field 'btnStartDatePicker' and method 'onStartDatePickerClick'");
    target.startDateButton = finder.castView(view, R.id.btnStartDatePicker, "field 'btnStartDatePicker'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap forwards one
    // click to the handler rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartDatePickerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnStartTimePicker, "field 'btnStartTimePicker' and method 'onStartTimePickerClick'");
    target.startTimeButton = finder.castView(view, R.id.btnStartTimePicker, "field 'btnStartTimePicker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartTimePickerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnEndDatePicker, "field 'btnEndDatePicker' and method 'onEndDatePickerClick'");
    target.endDateButton = finder.castView(view, R.id.btnEndDatePicker, "field 'btnEndDatePicker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEndDatePickerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnEndTimePicker, "field 'btnEndTimePicker' and method 'onEndTimePickerClick'");
    target.endTimeButton = finder.castView(view, R.id.btnEndTimePicker, "field 'btnEndTimePicker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEndTimePickerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtFreeWifiDescription, "field 'txtFreeWifiDescription'");
    target.descriptionText = finder.castView(view, R.id.txtFreeWifiDescription, "field 'txtFreeWifiDescription'");
    view = finder.findRequiredView(source, R.id.btnFreeWifiOrder, "field 'btnFreeWifiOrder' and method 'onFreeWifiOrderClick'");
    target.orderButton = finder.castView(view, R.id.btnFreeWifiOrder, "field 'btnFreeWifiOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFreeWifiOrderClick(p0);
      }
    });
    // The progress view uses the platform id android.R.id.progress and is stored as a plain View
    // with no cast, since the fragment only changes its visibility.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progressView = view;
  }

  /**
   * Must clear every field that bind set, in any order; a field left out here would keep a
   * reference to the old view tree after the layout is destroyed.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.countryPickerLayout = null;
    target.countryCodePicker = null;
    target.startDateButton = null;
    target.startTimeButton = null;
    target.endDateButton = null;
    target.endTimeButton = null;
    target.descriptionText = null;
    target.orderButton = null;
    target.progressView = null;
  }
}
