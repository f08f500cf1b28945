/*
 * Runs the last step of password recovery. It takes a new password, checks its length locally, and
 * passes it with the sign-up id from the activity intent to the injected presenter. After
 * onActivityCreated injects dependencies and registers this fragment as the presenter's view, the
 * presenter answers in one of two ways. successChangePassword shows a toast and closes the
 * activity; showErrorMessage shows the message and re-enables the button.
 */
package com.galdanex.core.view.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasano.utils.FTUtils;
import com.galdanex.core.R;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.presenter.ForgotPasswordStep3Presenter;
import com.galdanex.core.view.IForgotPasswordStep3View;

import javax.inject.Inject;

public class ForgotPasswordStep3Fragment extends BaseFragment implements IForgotPasswordStep3View {

    public static final String TAG = ForgotPasswordStep3Fragment.class.getSimpleName();

    @Inject
    ForgotPasswordStep3Presenter forgotPasswordPresenter;

    @Inject
    Toolbar toolbar;

    @Inject
    TextView titleView;

    @Bind(R.id.editNewPassword)
    EditText newPasswordEditText;

    @Bind(R.id.btnChangePassword)
    Button changePasswordButton;

    @Bind(android.R.id.progress)
    View progressView;

    /**
     * Read once in setupFragment from the intent extra signupId; it stays null if the extras hold
     * no such key.
     */
    private String signupId;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgotpassword_step3,
                container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupFragment();
    }

    private void clearTitleViews() {
        toolbar.setVisibility(View.GONE);
        toolbar.setTitle("");
        // Hides the shared toolbar and blanks both title texts, so no title from an earlier screen
        // shows here.
        titleView.setText("");
    }

    private void setupFragment() {
        // Injection has to precede every use of the presenter, toolbar and title view below.
        getComponent(ActivityComponent.class).inject(this);
        signupId = getActivity().getIntent().getExtras().getString("signupId");

        forgotPasswordPresenter.setContext(getContext());
        forgotPasswordPresenter.setView(this);
        clearTitleViews();
    }

    public boolean onBackPressed() {
        return forgotPasswordPresenter.onBackPressed();
    }

    @OnClick(R.id.btnChangePassword)
    public void onChangePasswordClick(View view) {
        submitNewPassword();
    }

    private void submitNewPassword() {
        FTUtils.closeSoftKeyboard(getActivity(), getView());

        String newPassword = newPasswordEditText.getText().toString();

        // Passwords shorter than six characters are refused before any request: "abc12" (5) shows
        // the length error, while "abc123" (6) is sent. The error path reuses showErrorMessage,
        // which also re-enables the button.
        if (newPassword.length() < 6) {
            showErrorMessage(getString(R.string.error_password_length));
        } else {
            // Disabling the button blocks a second submit while the change is in flight;
            // showErrorMessage turns it back on after a failure.
            setButtonEnable(changePasswordButton, false);
            forgotPasswordPresenter.changePassword(signupId, newPassword);
        }

    }

    @Override
    public void successChangePassword() {
        Toast.makeText(getContext(), getString(R.string.forgotpassword_change_password_success), Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    @Override
    public void showLoadingView() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        setButtonEnable(changePasswordButton, true);
    }
}
