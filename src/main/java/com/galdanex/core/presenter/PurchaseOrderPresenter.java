/*
 * Drives the Wi-Fi purchase screen: it fetches a Wi-Fi product, prepares an order for a shopping
 * cart, and after payment turns the server's PIN list into local database rows and an alarm. Every
 * request goes through tiaSpiceManager and reports back to the IPurchaseOrderView given to
 * setView, so setView must run before any request method. getOrderPrepare writes the user id into
 * the cart and hands the server's order id to the view through payProcess. paymentSuccess takes an
 * order id and reads that user id back from the same cart. Network failures in each request become
 * a message through SpiceHelper and are shown on the view.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.galdanex.core.Config;
import com.galdanex.core.R;
import com.galdanex.core.dao.Tours;
import com.galdanex.core.dao.Wifi;
import com.galdanex.core.dao.WifiDetails;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.model.service.OrderPrepareResponse;
import com.galdanex.core.model.service.ShoppingCart;
import com.galdanex.core.model.service.WiFiPaymentResponse;
import com.galdanex.core.model.service.WiFiPaymentResponseList;
import com.galdanex.core.model.service.WiFiSSIDsResponse;
import com.galdanex.core.model.service.WifiProductResponse;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.SpiceHelper;
import com.galdanex.core.view.IPurchaseOrderView;
import com.galdanex.core.view.fragment.PurchaseOrderFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class PurchaseOrderPresenter extends BasePresenter {
    public static final String TAG = PurchaseOrderPresenter.class.getSimpleName();

    /**
     * Receives every loading, error and result callback; it stays null until setView runs.
     */
    private IPurchaseOrderView view;

    @Inject
    public PurchaseOrderPresenter(TIASpiceManager tiaSpiceManager,
                                  TIAService tiaService,
                                  TIAFileService tiaFileService,
                                  TIAOptions tiaOptions,
                                  TIADao tiaDao) {
        super(tiaSpiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
    }

    public void setView(@NonNull IPurchaseOrderView view) {
        this.view = view;
    }

    @Override
    public void start() {
        super.start();

        checkUserId();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Returns true unconditionally and changes no state.
     */
    public boolean onBackPressed() {
        return true;
    }

    /**
     * Synchronous database lookup; unlike the request methods it does not touch the view.
     */
    public Tours getTour(long tourId) {
        return tiaDao.getToursById(tourId);
    }

    /**
     * Success passes tour_product_data to the view, while a response that is not isSuccess shows
     * the not-exist string instead. The loading view is hidden on all three outcomes.
     */
    public void getWifiProduct(String productCode) {
        view.showLoadingView();
        tiaSpiceManager.performRequest(tiaService.getWifiProduct(productCode), new RequestListener<WifiProductResponse>() {
            @Override
            public void onRequestSuccess(WifiProductResponse wifiProductResponse) {
                handleWifiProductResponse(wifiProductResponse);
            }

            public void handleWifiProductResponse(WifiProductResponse wifiProductResponse) {
                if (wifiProductResponse.isSuccess()) {
                    view.setWifiProduct(wifiProductResponse.tour_product_data);

                    view.hideLoadingView();
                } else {
                    view.hideLoadingView();
                    view.showErrorMessage(mContext.getString(R.string.wifi_product_not_exist));
                }
            }

            @Override
            public void onRequestFailure(SpiceException e) {
                view.hideLoadingView();

                view.showErrorMessage(SpiceHelper.getMessage(e, mContext));
            }
        });
    }

    /**
     * The loading view is shown first, so each path, including the early return, hides it again.
     */
    public void getOrderPrepare(final ShoppingCart shoppingCart) {
        view.showLoadingView();

        // A null or empty user id stops here with no request sent; logout is called after the
        // loading view is hidden.
        if (tiaService.userID == null || StringUtils.isEmpty(tiaService.userID)) {
            view.hideLoadingView();
            logout();
            return;
        }

        // Writes the user id into the caller's cart, and paymentSuccess later sends this same
        // field with the payment request, so the same cart object should be passed to both.
        shoppingCart.UserId = tiaService.userID;

        tiaSpiceManager.performRequest(tiaService.getOrderPrepareRequest(shoppingCart), new RequestListener<OrderPrepareResponse>() {
            @Override
            public void onRequestSuccess(OrderPrepareResponse orderPrepareResponse) {
                handleOrderPrepareResponse(orderPrepareResponse);
            }

            public void handleOrderPrepareResponse(OrderPrepareResponse orderPrepareResponse) {
                view.hideLoadingView();

                if (orderPrepareResponse.isSuccess()) {
                    view.payProcess(orderPrepareResponse.order_id);
                }
                else {
                    view.showErrorMessage(orderPrepareResponse.status.error_msg);
                }
            }

            @Override
            public void onRequestFailure(SpiceException e) {
                view.hideLoadingView();

                view.showErrorMessage(SpiceHelper.getMessage(e, mContext));
            }
        });
    }

    /**
     * No loading view is shown here, but every outcome hides it, so one left visible by an earlier
     * step is cleared.
     */
    public void paymentSuccess(final ShoppingCart shoppingCart, String orderId) {
        tiaSpiceManager.performRequest(tiaService.getPaymentRequest(orderId, shoppingCart.UserId), new RequestListener<WiFiPaymentResponseList>() {
            @Override
            public void onRequestSuccess(WiFiPaymentResponseList wiFiPaymentResponseList) {
                handleWiFiPaymentResponseList(wiFiPaymentResponseList);
            }

            public void handleWiFiPaymentResponseList(WiFiPaymentResponseList wiFiPaymentResponseList) {
                view.hideLoadingView();

                if (wiFiPaymentResponseList.isSuccess()) {
                    saveWifiPins(shoppingCart, wiFiPaymentResponseList.getWiFiPayment());
                }
                else {
                    view.showErrorMessage(wiFiPaymentResponseList.status.error_msg);
                }
            }

            @Override
            public void onRequestFailure(SpiceException e) {
                view.hideLoadingView();

                view.showErrorMessage(SpiceHelper.getMessage(e, mContext));
            }
        });
    }

    /**
     * Stores each payment item as a Wifi row and each of its SSIDs as a WifiDetails row linked by
     * the id insertWifi returns, logging every inserted row as JSON. For example, two items with
     * three and zero SSIDs give two Wifi inserts, three WifiDetails inserts and five log entries.
     * An empty but non-null list inserts nothing yet still sets the alarm and reports SUCCESS.
     */
    private void saveWifiPins(ShoppingCart shoppingCart, ArrayList<WiFiPaymentResponse> wiFiPayment) {
        if(wiFiPayment != null) {
            for(int i = 0; i < wiFiPayment.size(); i++) {
                WiFiPaymentResponse item = wiFiPayment.get(i);

                Wifi wifi = new Wifi();
                wifi.setUserId(tiaService.userID);
                wifi.setPin(item.Pin);
                wifi.setPin_type(item.PinType);
                wifi.setPin_valid_date(item.PinValidDate);
                wifi.setPin_status(item.PinStatus);
                wifi.setPay_type(item.PayType);
                wifi.setTour_id(shoppingCart.TourId);

                long newWifiId = tiaDao.insertWifi(wifi);
                CommonHelper.saveWifiLog(tiaDao, tiaService.userID, shoppingCart.TourId, Config.WIFI_LOG_LEVEL_SYSTEM, TAG + ".saveWiFiSchedule", Config.WIFI_LOG_TYPE_DB, "", CommonHelper.getJSON(wifi));

                // An item with a null or empty SSID list still keeps its Wifi row; only the detail
                // loop is skipped.
                if(item.SSIDs != null && item.SSIDs.size() > 0) {
                    for(int j = 0; j < item.SSIDs.size(); j++) {
                        WiFiSSIDsResponse wifiDetailItem = item.SSIDs.get(j);

                        WifiDetails wifiDetail = new WifiDetails();
                        wifiDetail.setUserId(tiaService.userID);
                        wifiDetail.setCompany(wifiDetailItem.Company);
                        wifiDetail.setSsid(wifiDetailItem.SSID);
                        wifiDetail.setSecurity(wifiDetailItem.Security);
                        // The id returned for the parent row ties each detail back to its PIN.
                        wifiDetail.setWifi_id(newWifiId);
                        wifiDetail.setTour_id(shoppingCart.TourId);

                        tiaDao.insertWifiDetails(wifiDetail);

                        CommonHelper.saveWifiLog(tiaDao, tiaService.userID, shoppingCart.TourId, Config.WIFI_LOG_LEVEL_SYSTEM, TAG + ".saveWiFiSchedule", Config.WIFI_LOG_TYPE_DB, "", CommonHelper.getJSON(wifiDetail));
                    }
                }
            }

            // Set once, after all rows are written, and keyed by the tour id as a string.
            CommonHelper.setAlarm(mContext, Integer.toString(shoppingCart.TourId), "", mContext.getString(R.string.alarm_message_purchase_wifi_success), 0);

            // The loading view was already hidden by the response handler before this method ran.
            view.callbackPaymentDone(shoppingCart.TourId, PurchaseOrderFragment.PaymentResult.SUCCESS);
        }
        else {
            view.hideLoadingView();

            // The message begins with the tour id, e.g. "tourId : 12, " followed by the localized
            // failure text.
            view.showErrorMessage("tourId : " + shoppingCart.TourId + ", " + mContext.getString(R.string.wifi_get_pin_fail_message));
        }
    }
}
