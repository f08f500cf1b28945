/*
 * Drives the second step of a forgotten-password flow on a view: resending a one-time code to a
 * phone number, expiring that code, and checking a PIN against a signup ID. Each public action
 * first shows the view's loading state and passes a request built by the inherited tiaService to
 * tiaSpiceManager. Its listener then hides loading and either calls one view method on success or
 * shows an error message. setView must run before any action, since every action and callback
 * dereferences view.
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
import com.galdanex.core.util.SpiceHelper;
import com.galdanex.core.view.IForgotPasswordStep2View;

import javax.inject.Inject;

public class ForgotPasswordStep2Presenter extends BasePresenter{

    private static final String TAG = ForgotPasswordStep2Presenter.class.getSimpleName();

    /**
     * Set only through setView and null until then, so calling an action first throws
     * NullPointerException.
     */
    private IForgotPasswordStep2View view;

    @Inject
    public ForgotPasswordStep2Presenter(TIASpiceManager spiceManager, TIAService tiaService, TIAFileService tiaFileService, TIAOptions tiaOptions, TIADao tiaDao) {
        super(spiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
    }

    public void setView(@NonNull final IForgotPasswordStep2View view) {
        this.view = view;
    }

    /**
     * Resends the code; a successful reply makes the view resetVerification, whereas a successful
     * expiry calls initVerification instead.
     */
    public void reSendForgotPasswordOTP(String phoneNumber) {

        view.showLoadingView();

        tiaSpiceManager.performRequest(tiaService.getForgotPasswordSendOTPRequest(phoneNumber), new RequestListener<ApiResponse>() {
            @Override
            public void onRequestSuccess(ApiResponse apiResponse) {
                handleResponse(apiResponse);
            }

            // Handles every reply that arrives, successful or not; hiding the loading view comes
            // first so the view is never left loading whichever branch follows.
            public void handleResponse(ApiResponse apiResponse) {
                view.hideLoadingView();
                if (apiResponse.isSuccess()) {

                    view.resetVerification();

                } else {
                    // A reply that arrives but reports failure shows the server's status
                    // error_msg, while transport failures below are turned into text by
                    // SpiceHelper with mContext.
                    view.showErrorMessage(apiResponse.status.error_msg);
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
     * Asks the server to expire the code for this phone number; only a successful reply reaches
     * initVerification.
     */
    public void expireForgotPasswordOTP(String phoneNumber) {

        view.showLoadingView();

        tiaSpiceManager.performRequest(tiaService.setForgotPasswordExpiredOTPRequest(phoneNumber), new RequestListener<ApiResponse>() {
            @Override
            public void onRequestSuccess(ApiResponse apiResponse) {
                handleResponse(apiResponse);
            }

            public void handleResponse(ApiResponse apiResponse) {
                view.hideLoadingView();
                if (apiResponse.isSuccess()) {

                    view.initVerification();

                } else {
                    view.showErrorMessage(apiResponse.status.error_msg);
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
     * Checks the entered pin for the signupID; only a reply whose isSuccess() is true calls
     * successOTPVerify.
     */
    public void verifyOTP(String signupID, String pin) {

        view.showLoadingView();

        tiaSpiceManager.performRequest(tiaService.getForgotPasswordOTPVerifyRequest(signupID, pin), new RequestListener<ApiResponse>() {
            @Override
            public void onRequestSuccess(ApiResponse apiResponse) {
                handleResponse(apiResponse);
            }

            public void handleResponse(ApiResponse apiResponse) {
                view.hideLoadingView();
                if (apiResponse.isSuccess()) {

                    view.successOTPVerify();

                } else {
                    view.showErrorMessage(apiResponse.status.error_msg);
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
     * Returns true unconditionally; no request is cancelled and nothing on the view changes.
     */
    public boolean onBackPressed() {
        return true;
    }
}
