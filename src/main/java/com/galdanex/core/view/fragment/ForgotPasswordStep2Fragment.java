/*
 * Runs the second step of password recovery. It shows the sign-up id from the activity intent,
 * takes a six-character one-time code and hands it to the injected presenter, which calls back
 * through the view methods here. Setup runs once the activity exists: it injects dependencies,
 * wires the presenter and starts a two-minute countdown. When the countdown runs out, the code is
 * expired and the timer label becomes a link that offers to resend it. A successful check cancels
 * the timer, finishes the activity and posts an event that opens step three.
 */
package com.galdanex.core.view.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.galdanex.core.R;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.ForgotPasswordStep2Presenter;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.view.IForgotPasswordStep2View;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class ForgotPasswordStep2Fragment extends BaseFragment implements IForgotPasswordStep2View {

    public static final String TAG = ForgotPasswordStep2Fragment.class.getSimpleName();

    @Inject
    ForgotPasswordStep2Presenter forgotPasswordPresenter;

    @Inject
    Toolbar toolbar;

    @Inject
    TextView titleView;

    @Bind(R.id.txtSignupId)
    TextView signupIdText;

    @Bind(R.id.editOTP)
    EditText otpEditText;

    @Bind(R.id.txtOTPTimerMessage)
    TextView otpTimerMessage;

    @Bind(R.id.btnForgotPasswordVerification)
    Button verifyButton;

    @Bind(android.R.id.progress)
    View progressView;

    private String signupId;

    /**
     * Null until startOtpTimer first runs; successOTPVerify and onDestroyView cancel it, so both
     * depend on setupFragment having run.
     */
    private CountDownTimer otpTimer = null;

    private TextWatcher otpTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable edit) {
            // The verify button is enabled only at exactly six characters; five or seven both
            // leave it disabled.
            if (edit.toString().length() == 6) {
                setButtonEnable(verifyButton, true);
            } else {
                setButtonEnable(verifyButton, false);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgotpassword_step2,
                container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup waits for onActivityCreated because it reads the activity's intent and needs the
        // activity component for injection; the views bound in onCreateView already exist by then.
        setupFragment();
    }

    private void clearTitleViews() {
        toolbar.setVisibility(View.GONE);
        toolbar.setTitle("");
        titleView.setText("");
    }

    private void setupFragment() {
        // Injection must come first, because the presenter, toolbar and title view used below are
        // null until this call fills them.
        getComponent(ActivityComponent.class).inject(this);
        // The sign-up id comes from the hosting activity's intent extras under the key signupId;
        // if the intent has no extras bundle at all, this line throws.
        signupId = getActivity().getIntent().getExtras().getString("signupId");

        signupIdText.setText(signupId);
        forgotPasswordPresenter.setContext(getContext());
        forgotPasswordPresenter.setView(this);
        clearTitleViews();

        resetVerification();
    }

    @Override
    public void resetVerification() {
        // Empties the input and disables the button before starting a fresh two-minute countdown;
        // as an interface method it can also be called from outside this fragment to restart the
        // step.
        initVerification();
        startOtpTimer();
    }

    @Override
    public void initVerification() {
        signupIdText.setText(signupId);
        setButtonEnable(verifyButton, false);
        otpEditText.setText("");
        otpEditText.addTextChangedListener(otpTextWatcher);
    }

    private void startOtpTimer() {
        // Counts down 120000 ms (2 × 60 × 1000) with a tick each second; a tick with 119500 ms
        // left shows 119, because the division by 1000 truncates.
        otpTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                otpTimerMessage.setTextColor(CommonHelper.getColor(getContext(), R.color.font_selected));
                // Masking with & ~UNDERLINE_TEXT_FLAG clears only that bit and keeps the label's
                // other paint flags; onFinish sets the bit back with |.
                otpTimerMessage.setPaintFlags(otpTimerMessage.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                otpTimerMessage.setClickable(false);
                otpTimerMessage.setText(String.format(CommonHelper.getString(getContext(), R.string.signup_verification_otp_timer_message), millisUntilFinished / 1000));
            }

            public void onFinish() {
                // When time runs out, the presenter is told to expire the code for this sign-up id
                // before the label switches to its resend form.
                forgotPasswordPresenter.expireForgotPasswordOTP(signupId);

                otpTimerMessage.setText(CommonHelper.getString(getContext(), R.string.signup_verification_no_recevied_otp));
                otpTimerMessage.setTextColor(Color.BLACK);
                otpTimerMessage.setPaintFlags(otpTimerMessage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                otpTimerMessage.setClickable(true);
                // Emptying the input and disabling the button here means an expired code can't be
                // submitted.
                initVerification();

                otpTimerMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                                .setTitle(R.string.dialog_signup_title)
                                .setMessage(CommonHelper.getString(getContext(), R.string.dialog_signup_otp_message) + signupId)
                                .setNegativeButton(R.string.cancel, null)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Only the dialog's OK button asks for a new code; Cancel
                                        // just closes the dialog.
                                        forgotPasswordPresenter.reSendForgotPasswordOTP(signupId);
                                    }
                                });
                        builder.show();
                    }
                });

            }
        }.start();
    }

    public boolean onBackPressed() {
        return forgotPasswordPresenter.onBackPressed();
    }

    @OnClick(R.id.btnForgotPasswordVerification)
    public void onVerifyOTPClick(View view) {
        submitOtp();
    }

    private void submitOtp() {
        FTUtils.closeSoftKeyboard(getActivity(), getView());
        String otp = otpEditText.getText().toString();
        // The button stays disabled while the request is out; setVerifyOTPError or
        // showErrorMessage enables it again.
        setButtonEnable(verifyButton, false);
        forgotPasswordPresenter.verifyOTP(signupId, otp);
    }

    @Override
    public void setVerifyOTPError(@StringRes int resId) {
        // Shows the message on the input itself and moves focus there, then enables the button so
        // the user can correct the code and retry.
        otpEditText.setError(getString(resId));
        otpEditText.requestFocus();
        setButtonEnable(verifyButton, true);

    }

    @Override
    public void successOTPRequest() {
        Snackbar.make(getView(), getString(R.string.forgotpassword_otp_success), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void successOTPVerify() {
        // Stopping the timer first keeps onFinish from expiring the code after it has been
        // accepted.
        otpTimer.cancel();
        getActivity().finish();
        // The event carries the value 12 and the sign-up id to whatever opens step three; because
        // the activity has just finished, step three runs in another screen.
        EventBus.getDefault().post(new ResultEvent.ShowTIAForgotPasswordStep3Fragment(12, signupId));
    }

    @Override
    public void onDestroyView() {
        // Closing the modal ends the countdown, which would otherwise tick into a closed screen.
        otpTimer.cancel();
        super.onDestroyView();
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
        setButtonEnable(verifyButton, true);
    }

}
