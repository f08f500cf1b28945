package com.galdanex.core.view;

import android.support.annotation.StringRes;

/**
 * Forgot password, step 1: the phone number and the OTP request.
 */
public interface IForgotPasswordStep1View extends IBaseView {
    void setDevicePhoneNumberError(@StringRes int resId);

    void setRequestOTPError(@StringRes int resId);

    void successOTPRequest();
}
