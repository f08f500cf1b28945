/*
 * Groups message types that carry a request and its data from a sender to whichever component
 * handles it. Each nested class gets all its values in the constructor and gives them back through
 * getters. None of them has setters, so a message does not change after it is made. Empty classes
 * carry meaning by their type alone. Several types share identical fields, so receivers tell them
 * apart by class, not by content. Show and Reload classes come in pairs for the same screens.
 */
package com.galdanex.core.model.service;

import android.net.wifi.ScanResult;
import android.support.annotation.IdRes;

public class ResultEvent {
    /**
     * Has no fields; the type alone is the message.
     */
    public static class AttachLoginEvent {
    }

    /**
     * Reports the new login state; the final field fixes it when the object is built.
     */
    public static class LoginStatusChangedEvent {
        private final boolean loggedIn;

        public LoginStatusChangedEvent(boolean isLoggedIn) {
            loggedIn = isLoggedIn;
        }

        public boolean isLoggedIn() {
            return loggedIn;
        }
    }

    public static class ReloadApplicationEvent {
    }

    /**
     * Carries an update URL; the constructor always overwrites the "" default, so a null argument
     * comes back as null from getUpdateUrl.
     */
    public static class UpdateApp {
        private String updateUrl = "";

        public UpdateApp(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public String getUpdateUrl() {
            return this.updateUrl;
        }

    }

    /**
     * Carries only a request code, which the receiver gets back unchanged from getRequestCode.
     */
    public static class ShowTIASignupFragment {
        private int requestCode;

        public ShowTIASignupFragment(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    /**
     * Carries a request code plus the signup id and password exactly as passed; neither string is
     * checked for null or emptiness.
     */
    public static class ShowTIASignupVerificationFragment {
        private int requestCode;
        private String signupId;
        private String signupPassword;

        public ShowTIASignupVerificationFragment(int requestCode, String signupId, String signupPassword) {
            this.requestCode = requestCode;
            this.signupId = signupId;
            this.signupPassword = signupPassword;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public String getSignupId() {
            return signupId;
        }

        public String getSignupPassword() {
            return signupPassword;
        }
    }

    /**
     * First of three forgot-password steps; only a request code is carried.
     */
    public static class ShowTIAForgotPasswordStep1Fragment {
        private int requestCode;

        public ShowTIAForgotPasswordStep1Fragment(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    /**
     * Adds the signup id to the request code; it has the same fields as the step 3 class, which
     * differs only by type.
     */
    public static class ShowTIAForgotPasswordStep2Fragment {
        private int requestCode;
        private String signupId;

        public ShowTIAForgotPasswordStep2Fragment(int requestCode, String signupId) {
            this.requestCode = requestCode;
            this.signupId = signupId;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public String getSignupId() {
            return signupId;
        }

    }

    /**
     * Same fields as step 2, so a receiver must dispatch on the class to know which step is meant.
     */
    public static class ShowTIAForgotPasswordStep3Fragment {
        private int requestCode;
        private String signupId;

        public ShowTIAForgotPasswordStep3Fragment(int requestCode, String signupId) {
            this.requestCode = requestCode;
            this.signupId = signupId;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public String getSignupId() {
            return signupId;
        }
    }

    /**
     * This Show and Reload pair carries no fields; sending one is the whole request.
     */
    public static class ShowTIAAppMainFragmentEvent {
    }

    public static class ReloadTIAAppMainFragmentEvent {
    }

    public static class ShowTIACalMainFragmentEvent {
    }

    public static class ReloadTIACalMainFragmentEvent {
    }

    public static class ShowTIACalMonthFragmentEvent {
    }

    public static class ReloadTIACalMonthFragmentEvent {
    }

    public static class ShowTIACalWeekFragmentEvent {
    }

    public static class ReloadTIACalWeekFragmentEvent {
    }

    /**
     * Shares its three fields with ReloadTIACalDayFragmentEvent and ShowTIACalDayDialogEvent;
     * eventDateStr is kept as given with no format check, and eventId is a long.
     */
    public static class ShowTIACalDayFragmentEvent {
        private int requestCode;
        private long eventId;
        private String eventDateStr;

        public ShowTIACalDayFragmentEvent(int requestCode, long eventId, String eventDateStr) {
            this.requestCode = requestCode;
            this.eventId = eventId;
            this.eventDateStr = eventDateStr;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public long getEventId() {
            return eventId;
        }

        public String getEventDateStr() {
            return eventDateStr;
        }
    }

    /**
     * Same data and constructor order as the show variant; only the type differs.
     */
    public static class ReloadTIACalDayFragmentEvent {
        private int requestCode;
        private long eventId;
        private String eventDateStr;

        public ReloadTIACalDayFragmentEvent(int requestCode, long eventId, String eventDateStr) {
            this.requestCode = requestCode;
            this.eventId = eventId;
            this.eventDateStr = eventDateStr;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public long getEventId() {
            return eventId;
        }

        public String getEventDateStr() {
            return eventDateStr;
        }
    }

    /**
     * Carries a request code only, returned as given.
     */
    public static class ShowTIAOrdersFragmentEvent {
        private int requestCode;

        public ShowTIAOrdersFragmentEvent(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getRequestCode() {
            return this.requestCode;
        }
    }

    public static class ShowTIAWiFiFragmentEvent {
    }

    public static class ReloadTIAWiFiFragmentEvent {
    }

    public static class ShowTIAWiFiLogsFragmentEvent {
    }

    public static class ReloadTIAWiFiLogsFragmentEvent {
    }

    /**
     * Carries a request code only; the Wi-Fi show and reload messages around it carry nothing.
     */
    public static class ShowTIAWiFiHistoryFragmentEvent {
        private int requestCode;

        public ShowTIAWiFiHistoryFragmentEvent(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getRequestCode() {
            return this.requestCode;
        }
    }

    public static class ShowTIAWiFiHelpFragmentEvent {
    }

    public static class ShowTIAFreeWifiOrderFragmentEvent {
    }
    public static class ReloadTIAFreeWifiOrderFragmentEvent {
    }

    public static class ShowTIACouponCategoryFragmentEvent {
    }
    public static class ReloadTIACouponCategoryFragmentEvent {
    }

    /**
     * Carries a request code and an advertiser id, both int, in that constructor order; swapping
     * the arguments compiles and silently swaps them.
     */
    public static class ShowTIACouponListEvent {
        private int requestCode;
        private int advertiserId;

        public ShowTIACouponListEvent(int requestCode, int advertiserId) {
            this.requestCode = requestCode;
            this.advertiserId = advertiserId;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public int getAdvertiserId() {
            return advertiserId;
        }
    }

    /**
     * Same fields and order as ShowTIACalDayFragmentEvent, sent as a separate type so receivers
     * handle it apart by class.
     */
    public static class ShowTIACalDayDialogEvent {
        private int requestCode;
        private long eventId;
        private String eventDateStr;

        public ShowTIACalDayDialogEvent(int requestCode, long eventId, String eventDateStr) {
            this.requestCode = requestCode;
            this.eventId = eventId;
            this.eventDateStr = eventDateStr;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public long getEventId() {
            return eventId;
        }

        public String getEventDateStr() {
            return eventDateStr;
        }
    }

    /**
     * Holds two int codes, prevRequestCode and then requestCode; because both are int, passing
     * them in the wrong order compiles and swaps them unnoticed.
     */
    public static class ShowTIACalEventInsertEvent {
        private int prevRequestCode;
        private int requestCode;
        private String eventDateStr;

        public ShowTIACalEventInsertEvent(int prevRequestCode, int requestCode, String eventDateStr) {
            this.prevRequestCode = prevRequestCode;
            this.requestCode = requestCode;
            this.eventDateStr = eventDateStr;
        }

        public int getPrevRequestCode() {
            return prevRequestCode;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public String getEventDateStr() {
            return eventDateStr;
        }
    }

    /**
     * Like the insert message plus a long eventId; the constructor order is prevRequestCode,
     * requestCode, eventId, eventDateStr.
     */
    public static class ShowTIACalEventUpdateEvent {
        private int prevRequestCode;
        private int requestCode;
        private long eventId;
        private String eventDateStr;

        public ShowTIACalEventUpdateEvent(int prevRequestCode, int requestCode, long eventId, String eventDateStr) {
            this.prevRequestCode = prevRequestCode;
            this.requestCode = requestCode;
            this.eventId = eventId;
            this.eventDateStr = eventDateStr;
        }

        public int getPrevRequestCode() {
            return prevRequestCode;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public long getEventId() {
            return eventId;
        }

        public String getEventDateStr() {
            return eventDateStr;
        }
    }

    /**
     * Carries a request code and a long tourId.
     */
    public static class ShowTIAPurchaseOrderEvent {
        private int requestCode;
        private long tourId;

        public ShowTIAPurchaseOrderEvent(int requestCode, long tourId) {
            this.requestCode = requestCode;
            this.tourId = tourId;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public long getTourId() { return this.tourId; }
    }

    /**
     * Carries a request code only.
     */
    public static class ShowTIAAppInfoFragmentEvent {
        private int requestCode;

        public ShowTIAAppInfoFragmentEvent(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    public static class ShowTIAMoreFragmentEvent {
    }

    public static class SetBottomBarBadgeCountEvent {
        private int bottomMenu;
        private int badgeCount;

        public SetBottomBarBadgeCountEvent(@IdRes int menuResourceId, int count) {
            bottomMenu = menuResourceId;
            badgeCount = count;
        }

        public int getBottomMenu() {
            return this.bottomMenu;
        }

        public int getBadgeCount() {
            return this.badgeCount;
        }
    }

    /**
     * Names only the menu item whose badge is targeted, by its resource id.
     */
    public static class RemoveBottomBarBadgeCountEvent {
        private int bottomMenu;

        public RemoveBottomBarBadgeCountEvent(@IdRes int menuResourceId) {
            bottomMenu = menuResourceId;
        }

        public int getBottomMenu() {
            return this.bottomMenu;
        }
    }

    public static class SelectBottomBarWithIdEvent {
        private int bottomMenu;

        public SelectBottomBarWithIdEvent(@IdRes int menuResourceId) {
            bottomMenu = menuResourceId;
        }

        public int getBottomMenu() {
            return this.bottomMenu;
        }
    }

    /**
     * isDisable returns exactly the boolean the constructor received; the field is final.
     */
    public static class DisableBottomBarEvent {
        private final boolean disable;

        public DisableBottomBarEvent(boolean disable) {
            this.disable = disable;
        }

        public boolean isDisable() {
            return disable;
        }
    }

    /**
     * Carries the order id string as passed, with no null or empty check.
     */
    public static class CancelFreeWifiOrderEvent {
        private String orderId;

        public CancelFreeWifiOrderEvent(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }
    }

    /**
     * Keeps the given ScanResult reference and password string as passed; getScanResult returns
     * that same object.
     */
    public static class SuccessWifiRouterConnectionEvent {
        private ScanResult scanResult;
        private String routerPassword;

        public SuccessWifiRouterConnectionEvent(ScanResult scanResult, String routerPassword) {
            this.scanResult = scanResult;
            this.routerPassword = routerPassword;
        }

        public ScanResult getScanResult() {
            return scanResult;
        }

        public String getRouterPassword() {
            return routerPassword;
        }

    }
}
