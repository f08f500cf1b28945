/*
 * Connects SignupVerificationFragment to its layout when ButterKnife.bind runs. Each required view
 * is looked up by ID, cast to its field type and stored on the target, and the verification
 * button's click goes to onSignupClick; unbind clears the fields.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdanex.core.R;

public class SignupVerificationFragment$$ViewBinder<T extends SignupVerificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID makes findRequiredView throw, naming the quoted field in the message.
    view = finder.findRequiredView(source, R.id.txtSignupId, "field 'txtSignupId'");
    target.signupIdText = finder.castView(view, R.id.txtSignupId, "field 'txtSignupId'");
    view = finder.findRequiredView(source, R.id.editOTP, "field 'editOTP'");
    target.otpEdit = finder.castView(view, R.id.editOTP, "field 'editOTP'");
    view = finder.findRequiredView(source, R.id.txtOTPTimerMessage, "field 'txtOTPTimerMessage'");
    target.otpTimerMessageText = finder.castView(view, R.id.txtOTPTimerMessage, "field 'txtOTPTimerMessage'");
    view = finder.findRequiredView(source, R.id.buttonSignupVerification, "field 'buttonSignupVerification' and method 'onSignupClick'");
    target.signupVerificationButton = finder.castView(view, R.id.buttonSignupVerification, "field 'buttonSignupVerification'");
    // Debouncing drops a repeat click that arrives before the previous one is handled, so one tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSignupClick(p0);
      }
    });
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.loadingView = view;
  }

  @Override public void unbind(T target) {
    target.signupIdText = null;
    target.otpEdit = null;
    target.otpTimerMessageText = null;
    target.signupVerificationButton = null;
    target.loadingView = null;
  }
}
