package com.galdanex.core.view;

/**
 * The free wifi order screen: the order result and the asset download progress.
 */
public interface IFreeWifiOrderView extends IBaseView {
    void callbackPaymentDone(long localTourId);

    void showProgressDialog(String message);

    void dismissProgressDialog();

    void setProgressPercent(int percent);

    void showAssetDownloadFailedDialog(Throwable e, long tourId);
}
