/*
 * Drives the final forgotten-password step, submitting a new password for a signup ID.
 * changePassword shows the view's loading state and sends the request built by tiaService through
 * tiaSpiceManager. Its listener hides loading before reporting success or an error message to the
 * view. setView must come first, because both the action and its callbacks dereference view.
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
import com.galdanex.core.view.IForgotPasswordStep3View;

import javax.inject.Inject;

public class ForgotPasswordStep3Presenter extends BasePresenter{

    private static final String TAG = ForgotPasswordStep3Presenter.class.getSimpleName();

    private IForgotPasswordStep3View view;

    @Inject
    public ForgotPasswordStep3Presenter(TIASpiceManager spiceManager, TIAService tiaService, TIAFileService tiaFileService, TIAOptions tiaOptions, TIADao tiaDao) {
        super(spiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
    }

    public void setView(@NonNull final IForgotPasswordStep3View view) {
        this.view = view;
    }

    /**
     * Only a reply whose isSuccess() is true calls successChangePassword; a failed reply shows its
     * status error_msg, and a transport failure shows SpiceHelper's message for the
     * SpiceException.
     */
    public void changePassword(String signupID, String newPassword) {

        view.showLoadingView();

        tiaSpiceManager.performRequest(tiaService.getForgotPasswordChangeRequest(signupID, newPassword), new RequestListener<ApiResponse>() {
            @Override
            public void onRequestSuccess(ApiResponse apiResponse) {
                handleResponse(apiResponse);
            }

            public void handleResponse(ApiResponse apiResponse) {
                view.hideLoadingView();
                if (apiResponse.isSuccess()) {

                    view.successChangePassword();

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
     * Returns true unconditionally and does nothing to a request that is still pending.
     */
    public boolean onBackPressed() {
        return true;
    }
}
