/*
 * Connects SignupFragment to its inflated layout when ButterKnife.bind runs. bind looks up each
 * view by ID in the source, casts it to the field's type, stores it on the target and hooks the
 * signup button's click to onSignupClick; unbind clears the same fields afterwards. The quoted
 * descriptions appear only in the error raised when a view is missing or has the wrong type.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hbb20.CountryCodePicker;
import com.galdanex.core.R;

public class SignupFragment$$ViewBinder<T extends SignupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this ID, so every ID here must exist
    // in the layout passed to bind.
    view = finder.findRequiredView(source, R.id.signupCountryCode, "field 'signupCountryCode'");
    target.countryCodePicker = finder.castView(view, R.id.signupCountryCode, "field 'signupCountryCode'");
    view = finder.findRequiredView(source, R.id.editDevicePhoneNumber, "field 'editDevicePhoneNumber'");
    target.devicePhoneNumberEdit = finder.castView(view, R.id.editDevicePhoneNumber, "field 'editDevicePhoneNumber'");
    view = finder.findRequiredView(source, R.id.editPassword, "field 'editPassword'");
    target.passwordEdit = finder.castView(view, R.id.editPassword, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.editConfirmPassword, "field 'editConfirmPassword'");
    target.confirmPasswordEdit = finder.castView(view, R.id.editConfirmPassword, "field 'editConfirmPassword'");
    view = finder.findRequiredView(source, R.id.buttonSignup, "field 'buttonSignup' and method 'onSignupClick'");
    target.signupButton = finder.castView(view, R.id.buttonSignup, "field 'buttonSignup'");
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a fast double tap calls onSignupClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSignupClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtUserAgreementLink, "field 'txtUserAgreementLink'");
    target.userAgreementLink = finder.castView(view, R.id.txtUserAgreementLink, "field 'txtUserAgreementLink'");
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.loadingView = view;
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the destroyed view hierarchy be collected; the click listener stays
    // on the button itself.
    target.countryCodePicker = null;
    target.devicePhoneNumberEdit = null;
    target.passwordEdit = null;
    target.confirmPasswordEdit = null;
    target.signupButton = null;
    target.userAgreementLink = null;
    target.loadingView = null;
  }
}
