package com.galdanex.core.view;

/**
 * No members beyond IBaseView. WifiHistoryFragment implements it.
 */
public interface IWifiHistoryView extends IBaseView {
}
