/*
 * Connects LoginFragment to its layout: bind finds each required view by id, casts it to its field
 * type and attaches debounced click listeners that forward to the fragment's click methods, while
 * unbind nulls every bound field.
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

// Generated code from Butter Knife. Do not modify!
public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.textViewTitle, "field 'loginTitle'");
    target.loginTitleView = finder.castView(view, R.id.textViewTitle, "field 'loginTitle'");
    view = finder.findRequiredView(source, R.id.loginCountryCode, "field 'loginCountryCode'");
    target.countryCodePicker = finder.castView(view, R.id.loginCountryCode, "field 'loginCountryCode'");
    view = finder.findRequiredView(source, R.id.editLoginId, "field 'editLoginId'");
    target.loginIdEditText = finder.castView(view, R.id.editLoginId, "field 'editLoginId'");
    view = finder.findRequiredView(source, R.id.editLoginPassword, "field 'editLoginPassword'");
    target.passwordEditText = finder.castView(view, R.id.editLoginPassword, "field 'editLoginPassword'");
    view = finder.findRequiredView(source, R.id.buttonLogin, "field 'loginButton' and method 'onLoginClick'");
    target.loginButton = finder.castView(view, R.id.buttonLogin, "field 'loginButton'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run its re-enable post, so a double tap calls onLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buttonSignup, "field 'signupButton' and method 'onClickSignup'");
    target.signupButton = finder.castView(view, R.id.buttonSignup, "field 'signupButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSignup(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buttonForgotPassword, "field 'forgotPasswordButton' and method 'onForgotPassword'");
    target.forgotPasswordButton = finder.castView(view, R.id.buttonForgotPassword, "field 'forgotPasswordButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForgotPassword(p0);
      }
    });
    // The progress view uses the platform id android.R.id.progress and is kept as a plain View, so
    // no cast is needed.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progressView = view;
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.loginTitleView = null;
    target.countryCodePicker = null;
    target.loginIdEditText = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.signupButton = null;
    target.forgotPasswordButton = null;
    target.progressView = null;
  }
}
