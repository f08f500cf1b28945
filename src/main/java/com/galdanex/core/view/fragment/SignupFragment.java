/*
 * Collects a phone number and password for signup and checks them through SignupPresenter. It then
 * asks the user to confirm the number in a dialog and passes only the number to the presenter's
 * signup call. Views are bound in onCreateView, but injection and presenter wiring follow in
 * onActivityCreated, so the presenter and toolbar are not usable before then. The presenter
 * reports back through the ISignupView methods: each field error re-enables the signup button that
 * confirmation disabled, and showSignupVerification posts the confirmed number and password on the
 * EventBus before closing the activity with RESULT_OK.
 */
package com.galdanex.core.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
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
import com.galdanex.core.presenter.SignupPresenter;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.view.ISignupView;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class SignupFragment extends BaseFragment implements ISignupView {

    @Inject SignupPresenter signupPresenter;

    @Inject
    Toolbar toolbar;

    /*
     * Injected view
     */
    @Bind(R.id.signupCountryCode)
    CountryCodePicker countryCodePicker;

    @Bind(R.id.editDevicePhoneNumber)
    EditText devicePhoneNumberEdit;

    @Bind(R.id.editPassword)
    EditText passwordEdit;

    @Bind(R.id.editConfirmPassword)
    EditText confirmPasswordEdit;

    @Bind(R.id.buttonSignup)
    Button signupButton;

    @Bind(R.id.txtUserAgreementLink)
    TextView userAgreementLink;

    @Bind(android.R.id.progress)
    View loadingView;

    /**
     * Null until the confirmation dialog's OK is pressed; they then hold the exact values that
     * were sent to signup.
     */
    private String confirmedNumber;
    private String confirmedPassword;

    /**
     * Inflates the signup layout and binds its views.
     *
     * @param inflater           is of type LayoutInflater
     * @param container          is of type ViewGroup
     * @param savedInstanceState is of type Bundle
     * @return returns the View to be displayed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Called once the activity has been created.
     *
     * @param savedInstanceState is of type Bundle
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void hideToolbar() {
        toolbar.setVisibility(View.GONE);
        toolbar.setTitle("");
    }

    private void setupUserAgreementLink() {
        // Returning an empty string makes Linkify build each link from the prefix argument alone,
        // so every match points to the same agreement page with the current language appended.
        Linkify.TransformFilter mTransform = new Linkify.TransformFilter() {
            @Override
            public String transformUrl(final Matcher match, String url) {
                return "";
            }
        };
        // The pattern comes from a string resource, so which part of the text becomes the link can
        // differ per locale.
        Pattern pattern = Pattern.compile(getString(R.string.user_agreement_link_range));
        Linkify.addLinks(userAgreementLink, pattern, "http://www.signup-portal.example/user-agreement?lang=" + CommonHelper.getLocaleLanguage(), null, mTransform);
    }

    private void initView() {
        // Injection must come first: signupPresenter and toolbar are null until the
        // ActivityComponent fills them.
        getComponent(ActivityComponent.class).inject(this);
        signupPresenter.setContext(getContext());
        signupPresenter.setView(this);
        // Registering the edit text first lets the picker combine its selected country code with
        // the typed digits, and gives setFullNumber a field to write into.
        countryCodePicker.registerCarrierNumberEditText(devicePhoneNumberEdit);
        // Prefills the field with the device's own number as CommonHelper reports it;
        // setFullNumber then hands that text to the picker so it can take the country code from
        // it.
        devicePhoneNumberEdit.setText(CommonHelper.getDevicePhoneNumber(getContext()));
        countryCodePicker.setFullNumber(devicePhoneNumberEdit.getText().toString());
        hideToolbar();
        setupUserAgreementLink();
    }

    @OnClick(R.id.buttonSignup)
    public void onSignupClick(View v) {
        confirmSignup();
    }

    private void confirmSignup() {
        /*
         * Hide soft keyboard
         */
        FTUtils.closeSoftKeyboard(getActivity(), getView());
        final String fullNumber = countryCodePicker.getFullNumberWithPlus();
        final String password = passwordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();
        // When validSignup returns false, nothing else happens here and the button stays enabled.
        if (signupPresenter.validSignup(fullNumber, password, confirmPassword)) {
            new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.dialog_signup_title)
                .setMessage(CommonHelper.getString(getContext(), R.string.dialog_signup_otp_message) + fullNumber)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Disabling the button first keeps a second tap from starting another
                        // signup while the request runs; the error callbacks turn it back on.
                        setButtonEnable(signupButton, false);
                        // The captured final values are stored, so text changed in the fields
                        // after the dialog opened does not alter what signup and verification use.
                        confirmedNumber = fullNumber;
                        confirmedPassword = password;
                        signupPresenter.signup(fullNumber);
                    }
                })
                .show();
        }
    }

    @Override
    public void setDevicePhoneNumberError(@StringRes int resId) {
        devicePhoneNumberEdit.setError(getString(resId));
        devicePhoneNumberEdit.requestFocus();
        setButtonEnable(signupButton, true);
    }

    @Override
    public void setPasswordError(@StringRes int resId) {
        passwordEdit.setError(getString(resId));
        passwordEdit.requestFocus();
        setButtonEnable(signupButton, true);
    }

    @Override
    public void setPasswordConfirmError(@StringRes int resId) {
        confirmPasswordEdit.setError(getString(resId));
        confirmPasswordEdit.requestFocus();
        setButtonEnable(signupButton, true);
    }

    @Override
    public void setInvalidPasswordError(@StringRes int resId) {
        confirmPasswordEdit.setError(getString(resId));
        // Unlike the other error setters, this one also clears the confirmation field so the user
        // has to retype it.
        confirmPasswordEdit.setText("");
        confirmPasswordEdit.requestFocus();
        setButtonEnable(signupButton, true);
    }

    @Override
    public void setPasswordLengthError(@StringRes int resId) {
        passwordEdit.setError(getString(resId));
        passwordEdit.requestFocus();
        setButtonEnable(signupButton, true);
    }

    @Override
    public void setPasswordConfirmLengthError(@StringRes int resId) {
        confirmPasswordEdit.setError(getString(resId));
        confirmPasswordEdit.requestFocus();
        setButtonEnable(signupButton, true);
    }

    /**
     * Back handling is left to the presenter, and its return value is passed straight to the
     * caller.
     */
    public boolean onBackPressed() {
        return this.signupPresenter.onBackPressed();
    }

    @Override
    public void showLoadingView() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        this.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Re-enables the button because a failure can arrive after the confirmation dialog has
        // disabled it.
        Snackbar.make(getView(), msg, Snackbar.LENGTH_LONG).show();
        setButtonEnable(signupButton, true);
    }

    @Override
    public void showSignupVerification() {
        // Number and password are taken from the values confirmed in the dialog, not read again
        // from the fields.
        EventBus.getDefault().post(new ResultEvent.ShowTIASignupVerificationFragment(SIGNUP_VERIFICATION_REQUEST_CODE, confirmedNumber, confirmedPassword));
        exitSignupScreen();
    }

    @Override
    public void exitSignupScreen() {
        // The activity's own launching intent is returned as the result data, so the caller gets
        // back whatever extras it sent.
        Intent returnIntent = getActivity().getIntent();
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }
}
