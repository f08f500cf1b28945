package com.galdanex.core.view;

/**
 * Calls every presenter may make on its screen.
 */
public interface IBaseView {
    void showLoadingView();

    void hideLoadingView();

    void showErrorMessage(String message);
}
