/*
 * Connects the step-three layout to the fragment. bind finds the new-password field, the
 * change-password button and the view with platform id android.R.id.progress, stores each on the
 * target and sends button clicks to onChangePasswordClick. unbind sets those three fields back to
 * null.
 */
package com.galdanex.core.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdanex.core.R;

public class ForgotPasswordStep3Fragment$$ViewBinder<T extends ForgotPasswordStep3Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the id, rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.editNewPassword, "field 'editNewPassword'");
    target.newPasswordEditText = finder.castView(view, R.id.editNewPassword, "field 'editNewPassword'");
    view = finder.findRequiredView(source, R.id.btnChangePassword, "field 'btnChangePassword' and method 'onChangePasswordClick'");
    target.changePasswordButton = finder.castView(view, R.id.btnChangePassword, "field 'btnChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangePasswordClick(p0);
      }
    });
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progressView = view;
  }

  @Override public void unbind(T target) {
    target.newPasswordEditText = null;
    target.changePasswordButton = null;
    target.progressView = null;
  }
}
