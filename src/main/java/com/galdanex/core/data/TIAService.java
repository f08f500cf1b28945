/*
 * Builds signed POST requests for the app's backend and keeps the signed-in user's session state.
 * Each factory method creates a TIARequest for one endpoint, attaches its form parameters and
 * returns it without running it, so callers run it themselves, for example through
 * TIASpiceManager.performRequest. Each TIARequest builds its headers from getUserAgent, which uses
 * whatever maintenance config setMaintenanceConfig last stored. setUserLoginResponse fills the
 * user fields and marks the session logged in, and logout clears that flag and posts the change on
 * the default EventBus. Two static helpers wrap an asset download in an Rx Observable and check
 * connectivity.
 */
package com.galdanex.core.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.quasano.FTConfig;
import com.quasano.network.FTAssetRequest;
import com.quasano.network.FTRequest;
import com.google.api.client.http.HttpHeaders;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.galdanex.core.Config;
import com.galdanex.core.model.service.ApiResponse;
import com.galdanex.core.model.service.CouponResponse;
import com.galdanex.core.model.service.DownloadFileModel;
import com.galdanex.core.model.service.LoginResponse;
import com.galdanex.core.model.service.OrderPrepareResponse;
import com.galdanex.core.model.service.OrderResponseList;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.model.service.ServiceConfigResponse;
import com.galdanex.core.model.service.ShoppingCart;
import com.galdanex.core.model.service.SignupResponse;
import com.galdanex.core.model.service.WiFiPaymentResponseList;
import com.galdanex.core.model.service.WifiProductResponse;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.InstallationHelper;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;

/**
 * Marked as a singleton for injection, so holders of the injected instance share its public
 * session fields; a write through one reference is seen by every other holder.
 */
@Singleton
public class TIAService {
    private static final String logTag = TIAService.class.getSimpleName();
    private final TIAOptions mOptions;

    /**
     * Starts false; setUserLoginResponse sets it and logout clears it, but only logout posts a
     * LoginStatusChangedEvent, so code that logs in must call checkIsLoggedIn if listeners need to
     * hear of it.
     */
    public boolean mLoggedIn = false;

    /**
     * These user fields are copied from the last login response and logout leaves them unchanged,
     * so they still hold the previous user's values after the flag is cleared.
     */
    public String userID;
    public String userEmail;
    public String deviceUUID;
    public String userName;
    public String userPicture;
    public String isFirstLogin;

    public TIAOptions getOptions() {
        return mOptions;
    }
    /**
     * Stays null until setMaintenanceConfig is called, and while it is null getUserAgent uses the
     * built-in app name.
     */
    private ServiceConfigResponse mMaintenanceConfig = null;

    @Inject
    public TIAService(TIAOptions options) {
        mOptions = options;
    }

    /**
     * Needs a non-null response, since its fields are read directly. deviceUUID does not come from
     * the response: it is taken from InstallationHelper for the options' context, so it identifies
     * this installation rather than the account.
     */
    public void setUserLoginResponse(LoginResponse loginApiResponse)
    {
        mLoggedIn = true;
        userID = loginApiResponse.userId;
        deviceUUID = InstallationHelper.id(mOptions.getContext());
        userEmail = loginApiResponse.userEmail;
        userName = loginApiResponse.userName;
        userPicture = loginApiResponse.userPicture;
        isFirstLogin = loginApiResponse.isFirstLogin;
    }

    /**
     * A non-static inner class, so header creation can call getUserAgent on the enclosing service
     * instance. Every endpoint below is built with it, so each one gets the same headers and the
     * same base-URL rewrite.
     */
    private class TIARequest<T> extends FTRequest<T>
    {
        public TIARequest(Method aMethod, String aUrl, Class<T> responseClass) {
            // Every occurrence of the built-in base prefix is replaced by the system property
            // tia.api.base. When that property is unset, its default is the same prefix, so the
            // URL passes through unchanged.
            super(aMethod, aUrl.replace("https://apis.service.example", System.getProperty("tia.api.base", "https://apis.service.example")), responseClass);
        }

        @Override
        protected HttpHeaders createHTTPHeader() {
            HttpHeaders h = new HttpHeaders();
            h.setUserAgent(TIAService.this.getUserAgent());
            h.set("x-tia-signature", FTConfig.getApiSecurityKey());
            return h;
        }
    }


    /**
     * Carries no form parameters; only the common signed headers are sent.
     */
    public FTRequest<ApiResponse> getNetworkEnableRequest() {
        return new TIARequest<ApiResponse>(FTRequest.Method.POST, "https://apis.service.example/common/ping", ApiResponse.class);
    }

    public FTRequest<ServiceConfigResponse> getMaintenanceRequest() {
        return new TIARequest<ServiceConfigResponse>(FTRequest.Method.POST, "https://apis.service.example/common/services", ServiceConfigResponse.class);
    }

    public FTRequest<ApiResponse> setSignupSendOTPRequest(String signupId) {
        FTRequest<ApiResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/common/user/signup/otp/request", ApiResponse.class);
        request.setPostParam("signupId", signupId);
        return request;
    }

    public FTRequest<ApiResponse> setSignupExpiredOTPRequest(String signupId) {
        FTRequest<ApiResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/common/user/signup/otp/expire", ApiResponse.class);
        request.setPostParam("signupId", signupId);
        return request;
    }

    /**
     * Sends the credentials, device id, OTP and country together in one POST. The device id is the
     * caller's argument, not the deviceUUID field, which stays empty until a login has happened.
     */
    public FTRequest<SignupResponse> getSignupRequest(String signupId, String password, String deviceUUID, String otp, String country) {
        FTRequest<SignupResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/v3/user/signup", SignupResponse.class);
        request.setPostParam("signupId", signupId);
        request.setPostParam("signupPassword", password);
        request.setPostParam("deviceUUID", deviceUUID);
        request.setPostParam("otp", otp);
        request.setPostParam("country", country);
        return request;
    }

    /* 忘記密碼 */
    public FTRequest<ApiResponse> getForgotPasswordSendOTPRequest(String signupId){
        FTRequest<ApiResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/common/user/forgot-password/otp/request", ApiResponse.class);
        request.setPostParam("signupId", signupId);
        return request;
    }

    public FTRequest<ApiResponse> setForgotPasswordExpiredOTPRequest(String signupId) {
        FTRequest<ApiResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/common/user/forgot-password/otp/expire", ApiResponse.class);
        request.setPostParam("signupId", signupId);
        return request;
    }

    public FTRequest<ApiResponse> getForgotPasswordOTPVerifyRequest(String signupId, String otp){
        FTRequest<ApiResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/common/user/forgot-password/otp/verify", ApiResponse.class);
        request.setPostParam("signupId", signupId);
        request.setPostParam("otp", otp);
        return request;
    }

    /* 海外用 */
    public FTRequest<SignupResponse> getIntlSignupRequest(String signupId, String password, String deviceUUID, String country, String phoneNumber) {
        FTRequest<SignupResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/common/user/intl/signup", SignupResponse.class);
        request.setPostParam("signupId", signupId);
        request.setPostParam("signupPassword", password);
        request.setPostParam("deviceUUID", deviceUUID);
        request.setPostParam("country", country);
        request.setPostParam("phoneNumber", phoneNumber);
        return request;
    }

    public FTRequest<ApiResponse> getIntlForgotPasswordOTPRequest(String signupId){
        FTRequest<ApiResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/common/user/intl/forgot-password/otp/request", ApiResponse.class);
        request.setPostParam("signupId", signupId);
        return request;
    }

    public FTRequest<ApiResponse> getIntlForgotPasswordOTPVerifyRequest(String signupId, String otp){
        FTRequest<ApiResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/common/user/intl/forgot-password/otp/verify", ApiResponse.class);
        request.setPostParam("signupId", signupId);
        request.setPostParam("otp", otp);
        return request;
    }

    /**
     * Sends only the account id and the new password, with no OTP parameter.
     */
    public FTRequest<ApiResponse> getForgotPasswordChangeRequest(String signupId, String newPassword){
        FTRequest<ApiResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/common/user/password/change", ApiResponse.class);
        request.setPostParam("signupId", signupId);
        request.setPostParam("newPassword", newPassword);
        return request;
    }

    public FTRequest<LoginResponse> getLoginRequest(String loginId, String loginPassword, String deviceUUID) {
        FTRequest<LoginResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/v3/user/auth", LoginResponse.class);
        request.setPostParam("loginId", loginId);
        request.setPostParam("loginPassword", loginPassword);
        request.setPostParam("deviceUUID", deviceUUID);
        return request;
    }

    public FTRequest<OrderResponseList> getOrderRequest(String loginId) {
        FTRequest<OrderResponseList> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/common/payment/orders", OrderResponseList.class);
        request.setPostParam("loginId", loginId);
        return request;
    }

    public FTRequest<ApiResponse> getOrderCancelRequest(String loginId, String orderId){
        FTRequest<ApiResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/v3/free/order/cancel", ApiResponse.class);
        request.setPostParam("loginId", loginId);
        request.setPostParam("orderId", orderId);
        return request;
    }

    /**
     * The numeric cart fields go through String.valueOf, so the server receives Java's default
     * text form of each field's type; an int item count of 3 is sent as "3".
     */
    public FTRequest<OrderPrepareResponse> getOrderPrepareRequest(ShoppingCart shoppingCart) {
        FTRequest<OrderPrepareResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/common/payment/order/prepare", OrderPrepareResponse.class);
        request.setPostParam("loginId", shoppingCart.UserId);
        request.setPostParam("countryCode", shoppingCart.CountryCode);
        request.setPostParam("title", shoppingCart.Title);
        request.setPostParam("totalFee", String.valueOf(shoppingCart.TotalFee));
        request.setPostParam("currency", shoppingCart.Currency);
        request.setPostParam("payType", shoppingCart.PayType);
        request.setPostParam("comment", shoppingCart.Comment);
        request.setPostParam("itemCount", String.valueOf(shoppingCart.ItemCount));
        request.setPostParam("itemPrice", String.valueOf(shoppingCart.ItemPrice));
        return request;
    }

    /* wifi 用 */
    public FTRequest<WiFiPaymentResponseList> getPaymentRequest(String orderId, String loginId) {
        FTRequest<WiFiPaymentResponseList> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/v3/wifi/pin/request", WiFiPaymentResponseList.class);
        request.setPostParam("orderId", orderId);
        request.setPostParam("loginId", loginId);
        return request;
    }

    /* 商品 */
    public FTRequest<WifiProductResponse> getWifiProduct(String locale){
        // The locale is placed into the path with a plain String.replace, not with format or any
        // escaping, so a locale of "en" gives a path ending in /product/en. Any characters in it
        // reach the URL as they are, and the base-URL rewrite runs afterwards in the constructor.
        return new TIARequest<WifiProductResponse>(FTRequest.Method.POST, "https://apis.service.example/common/wifi/product/%s".replace("%s", locale), WifiProductResponse.class);
    }


    /**
     * Unlike the paid prepare request, it sends the country name and no fee, currency, pay type or
     * item fields.
     */
    public FTRequest<OrderPrepareResponse> getFreeWifiOrderPrepareRequest(ShoppingCart shoppingCart) {
        FTRequest<OrderPrepareResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/v3/free/order/prepare", OrderPrepareResponse.class);
        request.setPostParam("loginId", shoppingCart.UserId);
        request.setPostParam("countryCode", shoppingCart.CountryCode);
        request.setPostParam("countryName", shoppingCart.CountryName);
        request.setPostParam("comment", shoppingCart.Comment);
        return request;
    }

    public FTRequest<WiFiPaymentResponseList> getFreeWifiPinRequest(String orderId, String loginId) {
        FTRequest<WiFiPaymentResponseList> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/v3/free/pin/request", WiFiPaymentResponseList.class);
        request.setPostParam("orderId", orderId);
        request.setPostParam("loginId", loginId);
        return request;
    }


    /**
     * The argument names differ from the wire names: pinCode is sent as pinNumber and the two
     * times as pinStartDateTime and pinEndDateTime, with the strings passed as given.
     */
    public FTRequest<ApiResponse> setWiFiStatusUsedRequest(String loginId, String pinCode, String startTime, String expiredTime){
        FTRequest<ApiResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/common/wifi/status/used", ApiResponse.class);
        request.setPostParam("loginId", loginId);
        request.setPostParam("pinNumber", pinCode);
        request.setPostParam("pinStartDateTime", startTime);
        request.setPostParam("pinEndDateTime", expiredTime);
        return request;
    }

    public FTRequest<CouponResponse> getCouponRequest(String startTime, String expiredTime) {
        FTRequest<CouponResponse> request;

        // The endpoint path depends on CommonHelper.isIntlVersion(), but both branches send the
        // same startDate and endDate parameters.
        if (CommonHelper.isIntlVersion()) {
            request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/v3/coupon/intl/request", CouponResponse.class);
        } else {
            request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/v3/coupon/request", CouponResponse.class);
        }

        request.setPostParam("startDate", startTime);
        request.setPostParam("endDate", expiredTime);
        return request;
    }

    /**
     * The JSON text is sent as a single form field without being parsed or checked here;
     * setWifiRouterLogUpdateRequest below follows the same pattern.
     */
    public FTRequest<ApiResponse> setCouponLogUpdateRequest(String loginId, String json) {
        FTRequest<ApiResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/v3/coupon/log/update", ApiResponse.class);
        request.setPostParam("loginId", loginId);
        request.setPostParam("jsonClickCount", json);
        return request;
    }

    public FTRequest<ApiResponse> setWifiRouterLogUpdateRequest(String loginId, String json) {
        FTRequest<ApiResponse> request = new TIARequest<>(FTRequest.Method.POST, "https://apis.service.example/v3/wifi/router/update", ApiResponse.class);
        request.setPostParam("loginId", loginId);
        request.setPostParam("jsonWifiRouterLog", json);
        return request;
    }

    /**
     * Builds a space-separated agent string. For example, model "AB 12", OS release "14", no
     * maintenance config, version name "2.1" and a screen width of 1080 give "AB_12
     * TiATourMobileApp v2.1 android-14 screenwidth-1080". Locale.US keeps the %d digits ASCII
     * whatever the device locale is.
     */
    public String getUserAgent() {
        String appName = "TiATourMobileApp";
        if (mMaintenanceConfig != null) {
            try {
                // Once a config is stored, its user_agent replaces the built-in name even when it
                // is null, and in that case format prints "null" in that position.
                appName = mMaintenanceConfig.user_agent;
            } catch (NullPointerException e) { /** Don't care **/ }
        }
        String phoneModel = "unknown";
        String osVersion = "unknown";
        try {
            phoneModel = Build.MODEL;
            // Spaces become underscores so the model stays a single space-delimited token inside
            // the agent string.
            phoneModel = phoneModel.replace(" ", "_");
        } catch (Exception e) {/** Don't care **/}
        try {
            osVersion = Build.VERSION.RELEASE;
            osVersion = osVersion.replace(" ", "_");
        } catch (Exception e) { /** Don't care **/ }

        return String.format(Locale.US, "%s %s v%s %s-%s screenwidth-%d", phoneModel, appName, Config.getVersionName(mOptions.getContext()),
                "android", osVersion, mOptions.getScreenWidth());
    }

    /**
     * Only requests whose headers are created after this call pick up the new user_agent.
     */
    public void setMaintenanceConfig(ServiceConfigResponse mMaintenanceConfig) {
        this.mMaintenanceConfig = mMaintenanceConfig;
    }

    public ServiceConfigResponse getMaintenanceConfig() {
        return mMaintenanceConfig;
    }

    public boolean isLoggedIn() {
        return mLoggedIn;
    }

    public void checkIsLoggedIn() {
        // Posts the current flag every time it is called, whether or not the value has changed, so
        // subscribers can receive repeated events with the same state.
        EventBus.getDefault().post(new ResultEvent.LoginStatusChangedEvent(mLoggedIn));
    }

    public void logout()
    {
        // The flag is cleared before the post so that the event carries false.
        mLoggedIn = false;
        checkIsLoggedIn();
    }

    public static Observable<byte[]> downloadAsset(final SpiceManager spiceManager, final DownloadFileModel asset) {
        // Nothing is fetched until something subscribes, and each subscription queues its own
        // FTAssetRequest for the asset's URL on the given SpiceManager. A success emits the whole
        // byte array once and then completes.
        return Observable.create(new Observable.OnSubscribe<byte[]>() {
            @Override
            public void call(final Subscriber<? super byte[]> subscriber) {
                spiceManager.execute(new FTAssetRequest(asset.getDownloadURL()),
                        new RequestListener<byte[]>() {
                            @Override
                            public void onRequestSuccess(byte[] result) {
                                deliver(result);
                            }

                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                                // A failure ends the download with the error
                                if (!subscriber.isUnsubscribed()) {
                                    // The isUnsubscribed check above drops a failure that arrives
                                    // after the subscriber has left, just as deliver drops a late
                                    // success.
                                    subscriber.onError(spiceException);
                                }
                            }

                            // Emits exactly one item followed by completion, so a subscriber sees
                            // either one byte array and onCompleted or one error.
                            private void deliver(byte[] result) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(result);
                                    subscriber.onCompleted();
                                }
                            }
                        });
            }
        });
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network, meaning no default network, is reported as offline; otherwise the
        // result is that network's isConnected state.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            return activeNetwork.isConnected();
        }
        return false;
    }

}
