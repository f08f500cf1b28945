package com.galdanex.core.view;

/**
 * No members beyond IBaseView. AppMainFragment implements it.
 */
public interface IAppMainView extends IBaseView {
}
