/*
 * Runs the signup verification screen: it can resend the one-time code, expire it, or submit the
 * phone number, password and code to create the account. Each method sends one request through
 * tiaSpiceManager and reports to the ISignupVerificationView set by setView. A successful
 * submission stores the new user as a login result through tiaService, tiaFileService and tiaDao.
 * It then asks tiaService to check the logged-in state and closes the screen.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.model.service.ApiResponse;
import com.galdanex.core.model.service.LoginResponse;
import com.galdanex.core.model.service.SignupResponse;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.InstallationHelper;
import com.galdanex.core.util.SpiceHelper;
import com.galdanex.core.view.ISignupVerificationView;

import javax.inject.Inject;

public class SignupVerificationPresenter extends BasePresenter {
    private static final String TAG = LoginPresenter.class.getSimpleName();

    private ISignupVerificationView view;

    @Inject
    public SignupVerificationPresenter(TIASpiceManager tiaSpiceManager,
                                       TIAService tiaService,
                                       TIAFileService tiaFileService,
                                       TIAOptions tiaOptions,
                                       TIADao tiaDao) {
        super(tiaSpiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
    }

    public void setView(@NonNull ISignupVerificationView view) {
        this.view = view;
    }

    public boolean onBackPressed() {
        return true;
    }

    /**
     * Sends the same code request as the first signup screen; success resets the verification view
     * rather than initialising it again.
     */
    public void reSendSignupOTP(String devicePhoneNumberStr) {
        view.showLoadingView();

        tiaSpiceManager.performRequest(tiaService.setSignupSendOTPRequest(devicePhoneNumberStr), new RequestListener<ApiResponse>() {
            @Override
            public void onRequestSuccess(ApiResponse apiResponse) {
                handleResendOtpResponse(apiResponse);
            }

            public void handleResendOtpResponse(ApiResponse result) {
                view.hideLoadingView();

                if(result.isSuccess()) {
                    view.resetSignupVerification();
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

    /**
     * Asks the server to expire the current code; on success the view is initialised again through
     * initSignupVerification.
     */
    public void expireSignupOTP(String devicePhoneNumberStr) {
        view.showLoadingView();

        tiaSpiceManager.performRequest(tiaService.setSignupExpiredOTPRequest(devicePhoneNumberStr), new RequestListener<ApiResponse>() {
            @Override
            public void onRequestSuccess(ApiResponse apiResponse) {
                handleExpiredOtpResponse(apiResponse);
            }

            public void handleExpiredOtpResponse(ApiResponse result) {
                view.hideLoadingView();

                if(result.isSuccess()) {
                    view.initSignupVerification();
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

    /**
     * Sends the phone number, password and code together with this install's id and the SIM
     * country read from the context. The loading view is not shown here but is hidden on every
     * outcome.
     */
    public void submitSignup(String devicePhoneNumberStr, String passwordStr, String otpStr) {
        String installationId = InstallationHelper.id(mContext.getApplicationContext());
        String simCountry = CommonHelper.getSIMCountry(mContext);
        tiaSpiceManager.performRequest(tiaService.getSignupRequest(devicePhoneNumberStr, passwordStr, installationId, otpStr, simCountry), new RequestListener<SignupResponse>() {
            @Override
            public void onRequestSuccess(SignupResponse signupResponse) {
                handleSignupResult(signupResponse);
            }

            public void handleSignupResult(SignupResponse result) {
                view.hideLoadingView();

                if(result.isSuccess()) {
                    // The signup result is copied into a LoginResponse with only user id, email,
                    // name and picture set, so it can be passed to the login storage calls below,
                    // which take that type.
                    LoginResponse loginResponse = new LoginResponse();
                    loginResponse.userId = result.userId;
                    loginResponse.userEmail = result.userEmail;
                    loginResponse.userName = result.userName;
                    loginResponse.userPicture = result.userPicture;

                    // The response is handed to tiaService first, the file and database steps
                    // follow, and checkIsLoggedIn comes last, just before the screen exits.
                    tiaService.setUserLoginResponse(loginResponse);
                    tiaFileService.storeOfflineUserInfo();

                    tiaFileService.storeLoginAPIResponse(loginResponse);
                    // The database check is keyed by the phone number, not by the server's user
                    // id.
                    tiaDao.checkDBUpdateAndInitValue(devicePhoneNumberStr);

                    tiaService.checkIsLoggedIn();

                    view.exitSignupVerificationScreen();
                } else {
                    // On rejection nothing is stored and the screen stays open with the server's
                    // message.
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
