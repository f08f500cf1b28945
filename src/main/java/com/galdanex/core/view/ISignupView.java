/*
 * Signup screen contract: the presenter reports each field problem as a string resource, then
 * either moves the user on to OTP verification or closes the screen.
 */
package com.galdanex.core.view;

import android.support.annotation.StringRes;

/**
 * The signup screen: field errors, then the step to OTP verification.
 */
public interface ISignupView extends IBaseView {
    void setDevicePhoneNumberError(@StringRes int resId);

    void setPasswordError(@StringRes int resId);

    void setPasswordConfirmError(@StringRes int resId);

    void setInvalidPasswordError(@StringRes int resId);

    void setPasswordLengthError(@StringRes int resId);

    void setPasswordConfirmLengthError(@StringRes int resId);

    void showSignupVerification();

    void exitSignupScreen();
}
