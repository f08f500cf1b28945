package com.galdanex.core.view;

/**
 * Forgot password, step 3: the new password.
 */
public interface IForgotPasswordStep3View extends IBaseView {
    void successChangePassword();
}
