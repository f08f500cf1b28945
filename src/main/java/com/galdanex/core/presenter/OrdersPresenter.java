/*
 * Runs the orders screen for an IOrdersView. It loads the user's orders through the inherited
 * spice manager and service, reloads them on a swipe refresh, and decides from the active tour
 * stored in the DAO whether to show a Wi-Fi purchase button. It also listens on the default
 * EventBus for CancelFreeWifiOrderEvent, sends the cancel request, and on success deletes the
 * matching local tour data before reloading the list. The bus registration made in the constructor
 * lasts until destroy, and setView must be called before any callback runs, since each callback
 * uses view.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.galdanex.core.dao.Tours;
import com.galdanex.core.dao.Wifi;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.model.service.ApiResponse;
import com.galdanex.core.model.service.OrderResponseList;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.util.SpiceHelper;
import com.galdanex.core.view.IOrdersView;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import javax.inject.Inject;

public class OrdersPresenter extends BasePresenter {
    private static final String TAG = OrdersPresenter.class.getSimpleName();
    private IOrdersView view = null;

    @Inject
    public OrdersPresenter(TIASpiceManager spiceManager,
                           TIAService service,
                           TIAFileService fileService,
                           TIAOptions options,
                           TIADao dao) {
        super(spiceManager, service, fileService, options, dao);
        // Registering in the constructor ties event delivery to the object's lifetime, not to
        // start and stop. Greenrobot EventBus matches onEvent by its name and event type.
        EventBus.getDefault().register(this);

    }

   public void setView(@NonNull IOrdersView view){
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
        // Counterpart of the constructor's register. Without it the default bus keeps this
        // presenter reachable and keeps delivering cancel events to it.
        EventBus.getDefault().unregister(this);
    }

    public boolean onBackPressed() {
        return true;
    }

    /**
     * Shows the purchase button only when there is an active tour, that tour has a last available
     * Wi-Fi record, and the time window for that record's pin status holds. In every other case it
     * returns without touching the view.
     */
    public void checkPurchaseOrderAvaiable() {
        Tours activeTour = tiaDao.getNowActiveTour();
        if (activeTour != null) {
            Wifi availableWifi = tiaDao.getLastAvailableWifi(activeTour.getId());
            if (availableWifi != null) {
                if (availableWifi.getPin_status().equals(Wifi.STATUS_ACTIVE)) {
                    // active pin: compare against pin end datetime minus 6 hours and tour end plus 1 day
                    DateTimeHelper.convertStringToCalendar(availableWifi.getPin_end_datetime(), DateTimeHelper.FORMAT_DATETIME);
                    // With a pin ending at 20:00, this calendar holds 14:00 the same day. Both
                    // this test and the tour-end test must pass for the button to show.
                    Calendar wifiMinus6HrCalendar = DateTimeHelper.getNextDateTimeCalendar(availableWifi.getPin_end_datetime(), DateTimeHelper.FORMAT_DATETIME, -6);
                    // The tour end is shifted as a string and then parsed back, both in
                    // FORMAT_DATETIME. A tour ending at 22:00 is tested against 22:00 the next
                    // day.
                    String actiEndWiFiCalendar = DateTimeHelper.getNextDate(activeTour.getDtend(), DateTimeHelper.FORMAT_DATETIME, 1);
                    Calendar ActiEndPlus1DayWiFiCalendar = DateTimeHelper.convertStringToCalendar(actiEndWiFiCalendar, DateTimeHelper.FORMAT_DATETIME);
                    if (DateTimeHelper.isBeforeFromNow(wifiMinus6HrCalendar)
                            && DateTimeHelper.isAfterFromNow(ActiEndPlus1DayWiFiCalendar)) {
                        view.showWifiPurchaseButton(activeTour.getId());
                    }


                } else {
                    // other pins: compare against pin valid date plus 18 hours and tour end plus 1 day
                    DateTimeHelper.convertStringToCalendar(availableWifi.getPin_valid_date(), DateTimeHelper.FORMAT_DATETIME);
                    // For a pin valid from 08:00, this holds 02:00 the following day; again both
                    // tests must pass.
                    Calendar wifiPlus18HrCalendar = DateTimeHelper.getNextDateTimeCalendar(availableWifi.getPin_valid_date(), DateTimeHelper.FORMAT_DATETIME, 18);
                    String actiEndWiFiCalendar = DateTimeHelper.getNextDate(activeTour.getDtend(), DateTimeHelper.FORMAT_DATETIME, 1);
                    Calendar ActiEndPlus1DayWiFiCalendar = DateTimeHelper.convertStringToCalendar(actiEndWiFiCalendar, DateTimeHelper.FORMAT_DATETIME);
                    if (DateTimeHelper.isBeforeFromNow(wifiPlus18HrCalendar)
                            && DateTimeHelper.isAfterFromNow(ActiEndPlus1DayWiFiCalendar)) {
                        view.showWifiPurchaseButton(activeTour.getId());
                    }
                }
            }
        }

    }

    /**
     * Initial load. On success it fills the adapter and then hides the loading view; on an error
     * status or a request failure it hides the loading view and shows the message. It never shows
     * the loading view itself.
     */
    public void getOrdersData() {

        tiaSpiceManager.performRequest(
                tiaService.getOrderRequest(tiaService.userID),
                new RequestListener() {
                    @Override
                    public void onRequestSuccess(Object o) {
                        OrderResponseList orderResponse = (OrderResponseList) o;
                        handleOrdersResponse(orderResponse);
                    }

                    public void handleOrdersResponse(OrderResponseList response) {

                        if (response.isSuccess()) {
                            view.setOrdersAdapter(response.getOrderData());
                            view.hideLoadingView();
                        } else {
                            view.hideLoadingView();
                            view.showErrorMessage(response.status.error_msg);
                        }
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        view.hideLoadingView();
                        view.showErrorMessage(SpiceHelper.getMessage(spiceException, mContext));
                    }
                }
        );
    }

    /**
     * Sends the same request as getOrdersData, but clears the old rows before setting the new
     * list, and on a response hides the swipe progress rather than the loading view.
     */
    public void getOrdersRefreshData() {

        tiaSpiceManager.performRequest(
                tiaService.getOrderRequest(tiaService.userID),
                new RequestListener() {
                    @Override
                    public void onRequestSuccess(Object o) {
                        OrderResponseList orderResponse = (OrderResponseList) o;
                        handleOrdersRefreshResponse(orderResponse);
                    }

                    public void handleOrdersRefreshResponse(OrderResponseList response) {

                        if (response.isSuccess()) {
                            view.clearOrdersAdapter();
                            view.setOrdersAdapter(response.getOrderData());
                            view.hideSwipeProgress();
                        } else {
                            view.hideSwipeProgress();
                            view.showErrorMessage(response.status.error_msg);
                        }
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        // The failure path hides both the loading view and the swipe progress,
                        // whichever of them is showing.
                        view.hideLoadingView();
                        view.hideSwipeProgress();
                        view.showErrorMessage(SpiceHelper.getMessage(spiceException, mContext));
                    }
                }
        );
    }

    public void onEvent(final ResultEvent.CancelFreeWifiOrderEvent event) {
        view.showLoadingView();
        // Copied into a final local so the anonymous listener can use it after the request
        // returns.
        final String orderId=event.getOrderId();
        tiaSpiceManager.performRequest(
                tiaService.getOrderCancelRequest(tiaService.userID,orderId),
                new RequestListener() {
                    @Override
                    public void onRequestSuccess(Object o) {
                        ApiResponse response = (ApiResponse) o;
                        handleCancelResponse(response);
                    }
                    public void handleCancelResponse(ApiResponse response) {
                        if (response.isSuccess()) {
                            view.hideLoadingView();
                            // Only a successful cancel deletes local data; an error status or a
                            // failure leaves the stored tour in place.
                            removeTourByServerOrderId(orderId);
                        } else {
                            view.hideLoadingView();
                            view.showErrorMessage(response.status.error_msg);
                        }
                    }
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        view.hideLoadingView();
                        view.showErrorMessage(SpiceHelper.getMessage(spiceException,mContext));
                    }
                }
        );

    }

    /**
     * Deletes calendar events, the tour, its Wi-Fi rows, Wi-Fi details and Wi-Fi logs, all keyed
     * by the local tour id found from the server order id. The list is reloaded from the server
     * whether or not a local tour was found.
     */
    private void removeTourByServerOrderId(String serverOrderId){
        Tours t = tiaDao.getToursByServerOrderId(serverOrderId);
        if(t!=null) {
            Long tourId = t.getId();
            tiaDao.deleteCalEventByTourId(tourId);//delete the event
            tiaDao.deleteTour(tourId);
            tiaDao.deleteWifiByTourId(tourId);
            tiaDao.deleteWifiDetailsByTourId(tourId);
            tiaDao.deleteWifiLogsByTourId(tourId);
        }

        getOrdersRefreshData();
    }

}
