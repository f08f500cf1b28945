/*
 * Connects the step-two layout to the fragment. bind looks up each required view in the source by
 * id, casts it to the field's type, stores it on the target and routes verify-button clicks to
 * onVerifyOTPClick. unbind clears the same five fields, so the fragment keeps no views once its
 * layout is gone.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdanex.core.R;

public class ForgotPasswordStep2Fragment$$ViewBinder<T extends ForgotPasswordStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtSignupId, "field 'txtSignupId'");
    target.signupIdText = finder.castView(view, R.id.txtSignupId, "field 'txtSignupId'");
    view = finder.findRequiredView(source, R.id.editOTP, "field 'editOTP'");
    target.otpEditText = finder.castView(view, R.id.editOTP, "field 'editOTP'");
    view = finder.findRequiredView(source, R.id.txtOTPTimerMessage, "field 'txtOTPTimerMessage'");
    target.otpTimerMessage = finder.castView(view, R.id.txtOTPTimerMessage, "field 'txtOTPTimerMessage'");
    view = finder.findRequiredView(source, R.id.btnForgotPasswordVerification, "field 'btnForgotPasswordVerification' and method 'onVerifyOTPClick'");
    target.verifyButton = finder.castView(view, R.id.btnForgotPasswordVerification, "field 'btnForgotPasswordVerification'");
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap sends one verification.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVerifyOTPClick(p0);
      }
    });
    // The progress view is found by the platform id android.R.id.progress rather than an app id,
    // so the layout must give its spinner that id.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progressView = view;
  }

  @Override public void unbind(T target) {
    target.signupIdText = null;
    target.otpEditText = null;
    target.otpTimerMessage = null;
    target.verifyButton = null;
    target.progressView = null;
  }
}
