package com.galdanex.core.view;

/**
 * No members beyond IBaseView. SplashFragment implements it.
 */
public interface ISplashView extends IBaseView {
}
