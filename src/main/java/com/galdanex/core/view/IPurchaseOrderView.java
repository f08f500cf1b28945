package com.galdanex.core.view;

import com.galdanex.core.view.fragment.PurchaseOrderFragment;

import java.util.HashMap;

/**
 * The purchase screen: the wifi product, the payment step and its result.
 */
public interface IPurchaseOrderView extends IBaseView {
    void setWifiProduct(HashMap<String, String> product);

    void payProcess(String orderId);

    void callbackPaymentDone(long tourId, PurchaseOrderFragment.PaymentResult result);
}
