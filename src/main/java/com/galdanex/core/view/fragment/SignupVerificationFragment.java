/*
 * Drives the one-time-code step of signup. It reads the signup ID and password from the activity's
 * intent extras, shows the ID, and enables the verify button only while the code field holds
 * exactly six characters. A 120-second countdown shows the seconds left; when it runs out, the
 * presenter is told to expire the code, the field is cleared, and the timer text becomes an
 * underlined link that offers to resend the code. Submitting passes ID, password and code to
 * SignupVerificationPresenter, which answers through the ISignupVerificationView methods. The
 * countdown is cancelled when the view is destroyed or the screen exits.
 */
package com.galdanex.core.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.galdanex.core.presenter.SignupVerificationPresenter;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.view.ISignupVerificationView;

import javax.inject.Inject;

public class SignupVerificationFragment extends BaseFragment implements ISignupVerificationView {
    public static final String TAG = SignupVerificationFragment.class.getSimpleName();

    @Inject SignupVerificationPresenter signupVerificationPresenter;

    @Inject
    Toolbar toolbar;

    @Bind(R.id.txtSignupId)
    TextView signupIdText;

    @Bind(R.id.editOTP)
    EditText otpEdit;

    @Bind(R.id.txtOTPTimerMessage)
    TextView otpTimerMessageText;

    @Bind(R.id.buttonSignupVerification)
    Button signupVerificationButton;

    @Bind(android.R.id.progress)
    View loadingView;

    /**
     * Copied from intent extras in initialize; getString leaves them null if a key is absent.
     */
    private String signupId;
    private String signupPassword;
    /**
     * Holds the countdown so that onDestroyView and the success dialog can cancel it.
     */
    private CountDownTimer otpCountDownTimer = null;

    /**
     * Inflates the signup verification layout and binds its views.
     *
     * @param inflater           is of type LayoutInflater
     * @param container          is of type ViewGroup
     * @param savedInstanceState is of type Bundle
     * @return returns the View to be displayed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_verification, container, false);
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
        initialize();
    }

    private void hideToolbar() {
        toolbar.setVisibility(View.GONE);
        toolbar.setTitle("");
    }

    private void initialize() {
        // Injection comes first because the presenter and toolbar used below are null until then.
        getComponent(ActivityComponent.class).inject(this);
        // The launching intent must carry extras; getExtras returns null otherwise, and the call
        // throws.
        signupId = getActivity().getIntent().getExtras().getString("signupId");
        signupPassword = getActivity().getIntent().getExtras().getString("signupPassword");
        signupVerificationPresenter.setContext(getContext());
        signupVerificationPresenter.setView(this);

        hideToolbar();
        resetSignupVerification();
    }

    @Override
    public void resetSignupVerification() {
        // Clears the form before starting a new countdown, so a reset always begins with an empty
        // code and a disabled button.
        initSignupVerification();
        startOtpTimer();
    }

    @Override
    public void initSignupVerification() {
        signupIdText.setText(signupId);
        // The button starts disabled, and only the watcher below turns it on.
        setButtonEnable(signupVerificationButton, false);
        otpEdit.setText("");
        otpEdit.addTextChangedListener(otpTextWatcher);
    }

    private TextWatcher otpTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable edit) {
            // Only the exact length is checked, not the content: five or seven characters disable
            // the button, and six enable it.
            if (edit.toString().length() == 6) {
                setButtonEnable(signupVerificationButton, true);
            } else {
                setButtonEnable(signupVerificationButton, false);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private void startOtpTimer() {
        // Runs for 120000 ms in 1000 ms steps; the seconds shown use integer division, so 59999 ms
        // left shows 59.
        otpCountDownTimer = new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Each tick restores the countdown colour that onFinish changes to black.
                otpTimerMessageText.setTextColor(CommonHelper.getColor(getContext(), R.color.font_selected));
                // Only the underline flag is cleared to drop the underline that onFinish adds, so
                // a restarted countdown shows plain text.
                otpTimerMessageText.setPaintFlags(otpTimerMessageText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                // The text is not clickable during the countdown, so the resend listener set in
                // onFinish cannot fire.
                otpTimerMessageText.setClickable(false);
                otpTimerMessageText.setText(String.format(CommonHelper.getString(getContext(), R.string.signup_verification_otp_timer_message), millisUntilFinished / 1000));
            }

            public void onFinish() {
                signupVerificationPresenter.expireSignupOTP(signupId);
                otpTimerMessageText.setText(CommonHelper.getString(getContext(), R.string.signup_verification_no_recevied_otp));
                otpTimerMessageText.setTextColor(Color.BLACK);
                otpTimerMessageText.setPaintFlags(otpTimerMessageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                otpTimerMessageText.setClickable(true);
                // Clears any typed code and disables the button, so an expired code cannot be
                // submitted.
                initSignupVerification();
                // This listener is attached only when a countdown finishes. It asks for
                // confirmation before calling reSendSignupOTP, and nothing here restarts the
                // timer.
                otpTimerMessageText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                                .setTitle(R.string.dialog_signup_title)
                                .setMessage(CommonHelper.getString(getContext(), R.string.dialog_signup_otp_message) + signupId)
                                .setNegativeButton(R.string.cancel, null)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        signupVerificationPresenter.reSendSignupOTP(signupId);
                                    }
                                })
                                .show();
                    }
                });
            }
        }.start();
    }

    @OnClick(R.id.buttonSignupVerification)
    public void onSignupClick(View v) {
        submitVerification();
    }

    private void submitVerification() {
        /*
         * Hide soft keyboard
         */
        FTUtils.closeSoftKeyboard(getActivity(), getView());
        // Reads the code field at call time, so the Snackbar retry sends whatever is typed at that
        // moment.
        signupVerificationPresenter.submitSignup(signupId, signupPassword, otpEdit.getText().toString());
    }

    @Override
    public void exitSignupVerificationScreen() {
        // The success dialog has only an OK button; the exit happens in its handler, not when this
        // method returns.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
        builder.setMessage(CommonHelper.getString(getContext(), R.string.signup_success_message)).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancelling first stops onFinish from expiring the code or touching views after
                // the activity finishes.
                otpCountDownTimer.cancel();
                // Returns the activity's own launching intent as result data with RESULT_OK.
                Intent returnIntent = getActivity().getIntent();
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
            }
        }).show();
    }

    /**
     * Back handling is decided by the presenter, and its result is returned unchanged.
     */
    public boolean onBackPressed() {
        return this.signupVerificationPresenter.onBackPressed();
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
        signupVerificationButton.setClickable(true);
        Snackbar.make(getView(), msg, Snackbar.LENGTH_LONG)
            .setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitVerification();
                }
            })
            .setActionTextColor(CommonHelper.getColor(getContext(), R.color.theme_primary))
            .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is set in onActivityCreated, which runs before onDestroyView, so it is
        // non-null here. Cancelling stops onTick and onFinish from touching released views.
        otpCountDownTimer.cancel();
    }
}
