package com.galdanex.core.view;

/**
 * The signup OTP screen: countdown reset and start, and leaving once signed up.
 */
public interface ISignupVerificationView extends IBaseView {
    void resetSignupVerification();

    void initSignupVerification();

    void exitSignupVerificationScreen();
}
