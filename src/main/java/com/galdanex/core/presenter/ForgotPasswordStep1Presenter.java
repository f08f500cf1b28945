/*
 * Drives the first step of a password reset. validPhoneNumber checks the entered number and
 * reports a field error on the view, and requestOTP sends an OTP request through the shared spice
 * manager, with a loading indicator, and reports the outcome back to the view. Both methods use
 * the view field, so setView must be called first.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.galdanex.core.R;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.model.service.ApiResponse;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.SpiceHelper;
import com.galdanex.core.view.IForgotPasswordStep1View;

import javax.inject.Inject;

public class ForgotPasswordStep1Presenter extends BasePresenter {

    @SuppressWarnings(value = "unused")
    private static final String TAG = ForgotPasswordStep1Presenter.class.getSimpleName();

    @Inject
    public ForgotPasswordStep1Presenter(TIASpiceManager spiceManager, TIAService service, TIAFileService fileService, TIAOptions options, TIADao dao) {
        super(spiceManager, service, fileService, options, dao);
    }

    private IForgotPasswordStep1View view;

    public void setView(@NonNull IForgotPasswordStep1View view) {
        this.view = view;
    }

    /**
     * Returns true only when the input passes every check, and sets an error on the view
     * otherwise. Example: exactly "+86" gets error_field_required. Any other value that fails
     * CommonHelper.isValidChineseMobilePhoneNumber gets error_invalid_mobilephonenumber.
     */
    public boolean validPhoneNumber(String code) {
        boolean valid = false;
        // TextUtils.equals accepts null. A null input does not equal "+86", so it goes on to the
        // CommonHelper check.
        if (TextUtils.equals(code, "+86")) {
            view.setDevicePhoneNumberError(R.string.error_field_required);
        } else {
            if (!CommonHelper.isValidChineseMobilePhoneNumber(code)) {
                view.setDevicePhoneNumberError(R.string.error_invalid_mobilephonenumber);
            } else {
                valid = true;
            }
        }
        return valid;
    }

    public void requestOTP(String phoneNumber) {
        // The loading view is hidden on both the failure path and the reply path, so every
        // completed request clears it.
        view.showLoadingView();
        tiaSpiceManager.performRequest(tiaService.getForgotPasswordSendOTPRequest(phoneNumber), new RequestListener() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                view.hideLoadingView();
                // SpiceHelper turns the exception into display text, using the inherited mContext.
                view.showErrorMessage(SpiceHelper.getMessage(spiceException, mContext));
            }

            @Override
            public void onRequestSuccess(Object o) {
                handleOtpResponse((ApiResponse) o);
            }

            public void handleOtpResponse(ApiResponse response) {
                view.hideLoadingView();

                // A reply that arrives can still report failure. isSuccess decides the outcome,
                // and the error text is taken from response.status.error_msg.
                if (response.isSuccess()) {
                    view.successOTPRequest();
                } else {
                    view.showErrorMessage(response.status.error_msg);
                }
            }
        });
    }

    /**
     * Returns true with no condition.
     */
    public boolean onBackPressed() {
        return true;
    }
}
