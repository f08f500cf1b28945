/*
 * Handles the first signup screen: validSignup checks the phone number and two password fields
 * locally, reporting at most one error to the ISignupView. signup asks the server to send a
 * one-time code and opens the verification screen on success. setView must be called before either
 * method, since both report to the view.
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
import com.galdanex.core.view.ISignupView;

import javax.inject.Inject;

public class SignupPresenter extends BasePresenter {
    private static final String TAG = LoginPresenter.class.getSimpleName();

    private ISignupView view;

    @Inject
    public SignupPresenter(TIASpiceManager tiaSpiceManager,
                           TIAService tiaService,
                           TIAFileService tiaFileService,
                           TIAOptions tiaOptions,
                           TIADao tiaDao) {
        super(tiaSpiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
    }

    public void setView(@NonNull ISignupView view) {
        this.view = view;
    }

    public boolean onBackPressed() {
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error is shown: empty
     * phone, phone format, empty password, empty confirmation, password length, confirmation
     * length, then equality. For example, "abcdef" and "abcdeg" pass both length checks and fail
     * only the equality check, while a five-character password fails on length before the
     * confirmation is compared.
     */
    public boolean validSignup(String devicePhoneNumberStr, String passwordStr, String passwordConfirmStr) {
        boolean valid = false;

        // A field holding only the "+86" prefix counts as empty.
        if(TextUtils.equals(devicePhoneNumberStr, "+86")) {
            view.setDevicePhoneNumberError(R.string.error_field_required);
        } else if(!CommonHelper.isValidChineseMobilePhoneNumber(devicePhoneNumberStr)) {
            view.setDevicePhoneNumberError(R.string.error_invalid_mobilephonenumber);
        } else if(TextUtils.isEmpty(passwordStr)) {
            view.setPasswordError(R.string.error_field_required);
        } else if(TextUtils.isEmpty(passwordConfirmStr)) {
            view.setPasswordConfirmError(R.string.error_field_required);
        } else if(passwordStr.length() < 6) {
            view.setPasswordLengthError(R.string.error_password_length);
        } else if(passwordConfirmStr.length() < 6) {
            view.setPasswordConfirmLengthError(R.string.error_password_length);
        } else if(!passwordStr.equals(passwordConfirmStr)) {
            view.setInvalidPasswordError(R.string.error_invalid_password);
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * Sends only the one-time-code request for this id; no account is created here. The loading
     * view is hidden on success, rejection and network failure alike.
     */
    public void signup(String userId) {
        view.showLoadingView();

        tiaSpiceManager.performRequest(tiaService.setSignupSendOTPRequest(userId), new RequestListener<ApiResponse>() {
            @Override
            public void onRequestSuccess(ApiResponse apiResponse) {
                handleSignupResponse(apiResponse);
            }

            public void handleSignupResponse(ApiResponse result) {
                view.hideLoadingView();

                // A rejection shows the server's error_msg text unchanged.
                if(result.isSuccess()) {
                    view.showSignupVerification();
                } else {
                    view.showErrorMessage(result.status.error_msg);
                }
            }

            @Override
            public void onRequestFailure(SpiceException e) {
                view.hideLoadingView();

                view.showErrorMessage(SpiceHelper.getMessage(e, mContext));
            }
        });
    }
}
