package com.galdanex.core.view;

/**
 * The Wi-Fi tab: besides loading and errors, the outcome of the pin login at the captive portal.
 */
public interface IWifiView extends IBaseView {
    /** The portal took the pin and the internet is reachable. */
    void onPinLoginSuccess();

    /** The pin login did not get through; message says why. */
    void onPinLoginFailed(String message);
}
