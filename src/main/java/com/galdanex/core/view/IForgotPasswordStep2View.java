package com.galdanex.core.view;

import android.support.annotation.StringRes;

/**
 * Forgot password, step 2: the OTP countdown and its verification.
 */
public interface IForgotPasswordStep2View extends IBaseView {
    void resetVerification();

    void initVerification();

    void setVerifyOTPError(@StringRes int resId);

    void successOTPRequest();

    void successOTPVerify();
}
