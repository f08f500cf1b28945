/*
 * Drives login for an ILoginView: it checks the typed id and password, sends a login request
 * through the inherited spice manager, and reports progress and errors back to the view. On a
 * successful response it passes the result to the service, the file store and the DAO, then posts
 * an event on the default EventBus to open the main fragment. setView must be called before login,
 * because view starts out null and every branch of login uses it.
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
import com.galdanex.core.model.service.LoginResponse;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.util.InstallationHelper;
import com.galdanex.core.util.SpiceHelper;
import com.galdanex.core.view.ILoginView;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter {

    private static final String TAG = LoginPresenter.class.getSimpleName();
    private ILoginView view = null;

    @Inject
    public LoginPresenter(TIASpiceManager spiceManager,
                          TIAService service,
                          TIAFileService fileService,
                          TIAOptions options,
                          TIADao dao
    ) {
        super(spiceManager, service, fileService, options, dao);
    }

    public void setView(@NonNull ILoginView view) {
        this.view = view;
    }

    /**
     * Always returns true, whatever the presenter's state.
     */
    public boolean onBackPressed() {
        return true;
    }

    public void login(final String loginId, String loginPassword) {
        // The id counts as missing only when it is exactly the string "+86". The password is
        // checked only after the id passes, so each call shows at most one field error.
        if (TextUtils.equals(loginId, "+86")) {
            view.setLoginIdError(R.string.error_field_required);
        } else if (TextUtils.isEmpty(loginPassword)) {
            // TextUtils.isEmpty treats both a null and a zero-length password as missing.
            view.setLoginPasswordError(R.string.error_field_required);
        } else {

                view.showLoadingView();

                // The installation id travels with the credentials, and it is read through the
                // application context rather than mContext itself.
                String installation = InstallationHelper.id(mContext.getApplicationContext());
                tiaSpiceManager.performRequest(
                        tiaService.getLoginRequest(loginId,loginPassword,installation),
                        new RequestListener() {
                            @Override
                            public void onRequestSuccess(Object o) {
                                LoginResponse loginResponse = (LoginResponse) o;
                                handleLoginResponse(loginResponse);
                            }

                            // The spinner is hidden before the branch, so both outcomes clear it.
                            // On success the steps run in this order: keep the response in the
                            // service, write offline user info and the raw response to files,
                            // re-check login state, run the DAO update for this id, and only then
                            // post the event that opens the main screen.
                            public void handleLoginResponse(LoginResponse response) {
                                view.hideLoadingView();
                                if (response.isSuccess()) {
                                    tiaService.setUserLoginResponse(response);
                                    tiaFileService.storeOfflineUserInfo();
                                    tiaFileService.storeLoginAPIResponse(response);
                                    tiaService.checkIsLoggedIn();
                                    tiaDao.checkDBUpdateAndInitValue(loginId);
                                    EventBus.getDefault().post(new ResultEvent.ShowTIAAppMainFragmentEvent());
                                } else {
                                    view.showErrorMessage(response.status.error_msg);
                                }
                            }

                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                                // Request failures never reach handleLoginResponse; SpiceHelper
                                // turns the exception into a message shown to the user.
                                view.hideLoadingView();
                                view.showErrorMessage(SpiceHelper.getMessage(spiceException,mContext));
                            }
                        }
                );
        }

    }

}
