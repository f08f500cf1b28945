/*
 * Drives the login screen: it shows a country-code picker with login id and password fields, and
 * forwards each login attempt to LoginPresenter, which reports back through the ILoginView
 * methods. Views are bound in onCreateView, while injection and presenter wiring happen later in
 * onActivityCreated, so the injected fields are null until then. The login button is disabled
 * while a request is in flight and is re-enabled by each error callback. Sign-up and
 * forgot-password taps are posted as events on the default EventBus instead of being handled here.
 */
package com.galdanex.core.view.fragment;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasano.utils.FTUtils;
import com.hbb20.CountryCodePicker;
import com.galdanex.core.R;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.LoginPresenter;
import com.galdanex.core.view.ILoginView;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment implements ILoginView {
    public final static String TAG = LoginFragment.class.getSimpleName();

    @Inject LoginPresenter presenter;
    @Inject Toolbar toolbar;
    @Inject TextView titleView;

    @Bind(R.id.textViewTitle) TextView loginTitleView;

    @Bind(R.id.loginCountryCode) CountryCodePicker countryCodePicker;
    @Bind(R.id.editLoginId) EditText loginIdEditText;
    @Bind(R.id.editLoginPassword) EditText passwordEditText;

    @Bind(R.id.buttonLogin) Button loginButton;
    @Bind(R.id.buttonSignup) Button signupButton;
    @Bind(R.id.buttonForgotPassword) Button forgotPasswordButton;

    @Bind(android.R.id.progress) View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setUpLoginForm();
    }

    private void resetToolbar() {
        toolbar.setVisibility(View.GONE);
        toolbar.setTitle("");
        titleView.setText("");
    }

    private void setUpLoginForm() {
        // Injection must run before the presenter calls below, because presenter, toolbar and
        // titleView are assigned only by it.
        getComponent(ActivityComponent.class).inject(this);
        presenter.setContext(getContext());
        presenter.setView(this);
        resetToolbar();

        // The picker is linked to the id field before the stored id is put in it. setFullNumber
        // then loads that full number into the picker, so the picker and the field start out
        // agreeing.
        countryCodePicker.registerCarrierNumberEditText(loginIdEditText);
        loginIdEditText.setText(presenter.getUserIdForCn());
        countryCodePicker.setFullNumber(loginIdEditText.getText().toString());
    }

    public void usingIdFromSignup(String loginId) {
    }

    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    @OnClick(R.id.buttonLogin) public void onLoginClick(View view) {
        attemptLogin();
    }

    @OnClick(R.id.buttonSignup) public void onClickSignup(View view) {
        // Posted with SIGNUP_REQUEST_CODE; this fragment does not open the sign-up screen itself.
        EventBus.getDefault().post(new ResultEvent.ShowTIASignupFragment(SIGNUP_REQUEST_CODE));
    }

    @OnClick(R.id.buttonForgotPassword) public void onForgotPassword(View view) {
        EventBus.getDefault().post(new ResultEvent.ShowTIAForgotPasswordStep1Fragment(FORGOT_PASSWORD_STEP1_REQUEST_CODE));
    }

    private void attemptLogin() {
        FTUtils.closeSoftKeyboard(getActivity(), getView());
        // The login id comes from the picker, not the edit text, so it carries the country code
        // with a leading plus.
        String loginId = countryCodePicker.getFullNumberWithPlus();
        String password = passwordEditText.getText().toString();
        // Disabled before the request so repeated taps do not start parallel logins;
        // setLoginIdError, setLoginPasswordError and showErrorMessage turn it back on.
        setButtonEnable(loginButton, false);
        presenter.login(loginId, password);
    }

    @Override
    public void setLoginIdError(@StringRes int errorId) {
        loginIdEditText.setError(getString(errorId));
        loginIdEditText.requestFocus();
        setButtonEnable(loginButton, true);
    }

    @Override
    public void setLoginPasswordError(@StringRes int errorId) {
        passwordEditText.setError(getString(errorId));
        passwordEditText.requestFocus();
        setButtonEnable(loginButton, true);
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
    public void showErrorMessage(String error) {
        // getView must return the fragment's view here, so this call is valid only while that view
        // exists.
        Snackbar.make(getView(), error, Snackbar.LENGTH_LONG).show();
        setButtonEnable(loginButton, true);
    }
}
