/*
 * Drives the splash screen's startup: it finds out whether the device can reach the network, then
 * loads a maintenance config, from the server when online or from a stored copy when offline,
 * restores a saved login, and routes to the main screen or to login. Control passes through an
 * AsyncTask connectivity probe, a request through the spice manager, and EventBus events that this
 * presenter both posts and receives. performRequestMaintenanceConfig starts the chain and needs
 * setView first, because it calls the view at once. The presenter joins the default EventBus when
 * built and leaves it in destroy.
 */
package com.galdanex.core.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.model.service.ServiceConfigResponse;
import com.galdanex.core.util.LogHelper;
import com.galdanex.core.util.SpiceHelper;
import com.galdanex.core.view.ISplashView;
import com.galdanex.core.wifi.URLRedirectChecker;
import com.galdanex.core.wifi.util.WifiTools;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class SplashPresenter extends BasePresenter {
    private static final String TAG = SplashPresenter.class.getSimpleName();

    private ISplashView view;

    /**
     * Set once the main-fragment event has been posted; from then on LoginStatusChangedEvent is
     * ignored, so a later login change cannot post the navigation events a second time.
     */
    private boolean mainFragmentShown = false;

    /**
     * Reachability goes UNKNOWN, then CHECKING while the background task runs, then ONLINE or
     * OFFLINE. Nothing in this class moves it back to UNKNOWN, so the network is probed at most
     * once per presenter unless other code resets this public field.
     */
    public enum InternetStatus {UNKNOWN, CHECKING, ONLINE, OFFLINE};
    public InternetStatus inetStatus = InternetStatus.UNKNOWN;

    private WifiTools wifiTools = null;

    @Inject
    public SplashPresenter(
            TIASpiceManager tiaSpiceManager,
            TIAService tiaService,
            TIAFileService tiaFileService,
            TIAOptions tiaOptions,
            TIADao tiaDao) {
        super(tiaSpiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
        // Registered at construction so that the LoginStatusChangedEvent posted by
        // performCheckAutoLogin reaches onEvent; destroy unregisters it, otherwise the bus would
        // keep a reference to this presenter and keep delivering to it.
        EventBus.getDefault().register(this);
    }

    public void setView(@NonNull ISplashView view) {
        this.view = view;
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    private void setInetStatus(InternetStatus inetStatus){
        if(this.inetStatus != inetStatus){
            this.inetStatus = inetStatus;
        }
    }

    /**
     * Probes connectivity off the main thread and feeds the answer back into
     * checkConnectionAndLogin, which now finds ONLINE or OFFLINE instead of CHECKING and takes the
     * online or offline branch. Subclasses adjust the checker through configureChecker.
     */
    public class RedirectCheckerTask extends AsyncTask<Context, Void, Boolean>{

        @Override
        protected Boolean doInBackground(Context... contexts) {
            URLRedirectChecker checker = new URLRedirectChecker(
                    "WifiAfterConnect", contexts[0]);

            // Runs on a background thread and needs at least one context passed to execute; true
            // from checkHttpConnection becomes ONLINE in onPostExecute, false becomes OFFLINE.
            return configureChecker(checker).checkHttpConnection();
        }

        /**
         * Hook for subclasses; the base task uses the checker as constructed.
         */
        public URLRedirectChecker configureChecker(URLRedirectChecker checker){
            return checker;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // onPostExecute runs on the main thread, so the status write and the follow-up that
            // reaches the view happen there.
            setInetStatus(result ? InternetStatus.ONLINE : InternetStatus.OFFLINE);
            checkConnectionAndLogin();
        }
    }

    public class CheckOnlineAuthTask extends RedirectCheckerTask {

        public CheckOnlineAuthTask() {
            super();
        }

        @Override
        public URLRedirectChecker configureChecker(URLRedirectChecker checker) {
            // Sets the checker's default authorization type to None before the probe runs.
            checker.setDefaultType(URLRedirectChecker.AuthorizationType.None);
            return checker;
        }
    }

    /**
     * Returns the status as it stands now, not after the probe: the first call from UNKNOWN
     * switches to CHECKING, starts the task and returns false; calls made while CHECKING return
     * false and start nothing.
     */
    public boolean checkInetOnline() {
        if (inetStatus == InternetStatus.UNKNOWN) {
            setInetStatus(InternetStatus.CHECKING);
            new CheckOnlineAuthTask().execute(mContext);
        }
        return inetStatus == InternetStatus.ONLINE;
    }

    private void performOfflineLogin(){
        // Offline branch: reuses the maintenance config stored by an earlier successful online
        // request; if none is stored, the service keeps whatever config it already has and
        // auto-login still runs.
        final ServiceConfigResponse response = tiaFileService.getMaintenanceConfig();
        if (response != null) {
            tiaService.setMaintenanceConfig(response);
        }
        performCheckAutoLogin();
        LogHelper.d("Login 체크 : Offline");
    }

    private void performOnlineMaintenanceRequest(){
        // Both callbacks hide the loading view; a transport failure and a response whose isSuccess
        // is false both end with an error message and no login check, so the splash flow stops
        // there.
        tiaSpiceManager.performRequest(tiaService.getMaintenanceRequest(), new RequestListener<ServiceConfigResponse>() {

            @Override
            public void onRequestSuccess(final ServiceConfigResponse response) {
                handleMaintenanceConfig(response);
            }

            @Override
            public void onRequestFailure(final SpiceException exception) {
                view.hideLoadingView();

                String errorMsg = SpiceHelper.getMessage(exception, mContext);
                view.showErrorMessage(errorMsg);
            }

            public void handleMaintenanceConfig(final ServiceConfigResponse response) {
                view.hideLoadingView();
                if (response.isSuccess()) {
                    // A good config is kept in memory and written to storage, which is what a
                    // later offline start reads back.
                    tiaService.setMaintenanceConfig(response);
                    tiaFileService.storeMaintenanceConfig(response);
                    performCheckAutoLogin();
                } else {
                    view.showErrorMessage(response.status.error_msg);
                }
            }
        });
        LogHelper.d("Login 체크 : Online");
    }

    private void checkConnectionAndLogin() {
        if (checkInetOnline()) {
            performOnlineMaintenanceRequest();
        } else if (inetStatus != InternetStatus.UNKNOWN && inetStatus != InternetStatus.CHECKING ) {
            performOfflineLogin();
        }
    }

    public void performRequestMaintenanceConfig() {
        wifiTools = WifiTools.getInstance(mContext);

        view.showLoadingView();
        checkConnectionAndLogin();
    }

    public void performCheckAutoLogin(){

        // A non-empty stored user id restores the saved login response and prepares the database
        // for that user; with no id, only the event is posted.
        final String userId = tiaFileService.getOfflineUserId();

        if(!TextUtils.isEmpty(userId)) {
            tiaService.setUserLoginResponse(tiaFileService.getLoginAPIResponse());
            tiaDao.checkDBUpdateAndInitValue(userId);
        }

        // Received by this presenter's own onEvent, which does the routing.
        EventBus.getDefault().post(new ResultEvent.LoginStatusChangedEvent(true));
    }

    private void routeAfterLoginCheck() {
        // Shows the main fragment first, then asks the service to check the login.
        if(tiaService.isLoggedIn()) {
            showMainFragment();
            tiaService.checkIsLoggedIn();
        } else {
            postAttachLoginEvent();
        }
    }

    private void postAttachLoginEvent(){
        EventBus.getDefault().post(new ResultEvent.AttachLoginEvent());
    }

    private void showMainFragment(){
        mainFragmentShown = true;
        EventBus.getDefault().post(new ResultEvent.ShowTIAAppMainFragmentEvent());
    }

    @SuppressWarnings("unused")
    public void onEvent(ResultEvent.LoginStatusChangedEvent event) {
        if(!mainFragmentShown) {
            routeAfterLoginCheck();
        }
    }
}
