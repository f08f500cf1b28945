/*
 * Collects a phone number for a password reset and asks a presenter to send a one-time code to it.
 * After injection, initialize gives the presenter its context and this view, hides the toolbar and
 * prefills the number from the presenter. A button tap checks the number, asks the user to confirm
 * it in a dialog, then disables the button and calls presenter.requestOTP. The presenter answers
 * through the view methods: each error path turns the button back on, and the success path
 * finishes the activity and posts the event for the next step.
 */
package com.galdanex.core.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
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
import com.galdanex.core.presenter.ForgotPasswordStep1Presenter;
import com.galdanex.core.view.IForgotPasswordStep1View;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class ForgotPasswordStep1Fragment extends BaseFragment implements IForgotPasswordStep1View {
    public static final String TAG = ForgotPasswordStep1Fragment.class.getSimpleName();

    @Inject
    Toolbar toolbar;
    @Inject
    TextView titleView;
    @Inject
    ForgotPasswordStep1Presenter presenter;

    @Bind(R.id.ccpCountryCode)
    CountryCodePicker countryCodePicker;
    @Bind(R.id.editSignupId)
    EditText phoneNumberInput;
    @Bind(R.id.btnRequestOTP)
    Button requestOtpButton;
    @Bind(android.R.id.progress)
    View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgotpassword_step1, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    /**
     * The toolbar is hidden and both title texts are cleared, so this screen shows no header.
     */
    private void resetHeader() {
        toolbar.setVisibility(View.GONE);
        toolbar.setTitle("");
        titleView.setText("");
    }

    private void initialize() {
        getComponent(ActivityComponent.class).inject(this);

        presenter.setContext(getContext());
        presenter.setView(this);

        resetHeader();

        // The EditText must be registered before setFullNumber, so the picker can split the
        // prefilled number into a country code and the carrier digits it writes back to that
        // field.
        countryCodePicker.registerCarrierNumberEditText(phoneNumberInput);
        phoneNumberInput.setText(presenter.getUserIdForCn());
        countryCodePicker.setFullNumber(phoneNumberInput.getText().toString());
    }

    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    @OnClick(R.id.btnRequestOTP)
    public void onRequestOTPClick(View view) {
        // The number is read from the picker with a leading plus and the selected country code; if
        // validPhoneNumber rejects it, no dialog appears.
        final String cellNumber = countryCodePicker.getFullNumberWithPlus();

        if (presenter.validPhoneNumber(cellNumber)) {
            new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                    .setTitle(cellNumber)
                    .setMessage(R.string.forgotpassword_phonenumber_confirm)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            requestOtp();
                        }
                    })
                    .show();
        }
    }

    private void requestOtp() {
        FTUtils.closeSoftKeyboard(getActivity(), getView());

        String cellNumber = countryCodePicker.getFullNumberWithPlus();
        // The button is disabled before the request so the code cannot be requested again;
        // setDevicePhoneNumberError, setRequestOTPError and showErrorMessage each turn it back on.
        setButtonEnable(requestOtpButton, false);
        presenter.requestOTP(cellNumber);
    }

    @Override
    public void setDevicePhoneNumberError(@StringRes int resId) {
        phoneNumberInput.setError(getString(resId));
        phoneNumberInput.requestFocus();
        setButtonEnable(requestOtpButton, true);
    }

    @Override
    public void setRequestOTPError(@StringRes int resId) {
        phoneNumberInput.setError(getString(resId));
        phoneNumberInput.requestFocus();
        setButtonEnable(requestOtpButton, true);
    }

    @Override
    public void successOTPRequest() {
        // The number is read from the picker after finish, which only schedules the activity's
        // end; the event carries it with FORGOT_PASSWORD_STEP2_REQUEST_CODE.
        getActivity().finish();
        EventBus.getDefault().post(new ResultEvent.ShowTIAForgotPasswordStep2Fragment(FORGOT_PASSWORD_STEP2_REQUEST_CODE, countryCodePicker.getFullNumberWithPlus()));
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
        // Snackbar needs the fragment's root view, so getView() must be non-null when the
        // presenter reports an error.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        setButtonEnable(requestOtpButton, true);
    }
}
