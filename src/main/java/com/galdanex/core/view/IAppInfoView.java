package com.galdanex.core.view;

/**
 * No members beyond IBaseView. AppInfoFragment implements it.
 */
public interface IAppInfoView extends IBaseView {
}
