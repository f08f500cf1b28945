/*
 * Login screen contract: the presenter flags the login id or the password with a string resource.
 */
package com.galdanex.core.view;

import android.support.annotation.StringRes;

/**
 * The login screen: field errors.
 */
public interface ILoginView extends IBaseView {
    void setLoginIdError(@StringRes int errorId);

    void setLoginPasswordError(@StringRes int errorId);
}
