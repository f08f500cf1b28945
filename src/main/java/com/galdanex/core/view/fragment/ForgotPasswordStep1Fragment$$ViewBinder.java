/*
 * Binds the country code picker, phone number field, request button and progress view of the
 * inflated layout to ForgotPasswordStep1Fragment, routes button clicks to onRequestOTPClick, and
 * nulls all four fields in unbind.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hbb20.CountryCodePicker;
import com.galdanex.core.R;

public class ForgotPasswordStep1Fragment$$ViewBinder<T extends ForgotPasswordStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ccpCountryCode, "field 'ccpCountryCode'");
    target.countryCodePicker = finder.castView(view, R.id.ccpCountryCode, "field 'ccpCountryCode'");
    view = finder.findRequiredView(source, R.id.editSignupId, "field 'editSignupId'");
    target.phoneNumberInput = finder.castView(view, R.id.editSignupId, "field 'editSignupId'");
    // One lookup supplies both the button field and its click listener, so the description names
    // both and a missing id fails for both.
    view = finder.findRequiredView(source, R.id.btnRequestOTP, "field 'btnRequestOTP' and method 'onRequestOTPClick'");
    target.requestOtpButton = finder.castView(view, R.id.btnRequestOTP, "field 'btnRequestOTP'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // onRequestOTPClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRequestOTPClick(p0);
      }
    });
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    // progress is kept as a plain View with no cast, matching the field's declared type.
    target.progressView = view;
  }

  @Override public void unbind(T target) {
    target.countryCodePicker = null;
    target.phoneNumberInput = null;
    target.requestOtpButton = null;
    target.progressView = null;
  }
}
