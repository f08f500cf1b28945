/*
 * Counts coupon clicks in local storage and then pushes the counts to the server.
 * updateCouponClickCount creates or increments an AdvertiseClickLog row flagged "Y".
 * checkNetworkAndSync then sends a network check, and on success uploadCouponClickCount re-reads
 * the rows and sends them as one JSON string. On that request's success, markClickLogsSynced sets
 * each sent row's flag to "N". Both requests go through the shared spice manager. Their failure
 * callbacks do nothing, so after a failure the rows keep the "Y" flag.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.galdanex.core.dao.AdvertiseClickLog;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.model.service.ApiResponse;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.ICouponListView;

import java.util.List;

import javax.inject.Inject;

public class CouponListPresenter extends BasePresenter {

    @SuppressWarnings(value = "unused")
    private static final String TAG = CouponCategoryPresenter.class.getSimpleName();

    @Inject
    public CouponListPresenter(TIASpiceManager spiceManager, TIAService service, TIAFileService fileService, TIAOptions options, TIADao dao) {
        super(spiceManager, service, fileService, options, dao);
    }

    private ICouponListView couponListView;

    public void setView(@NonNull ICouponListView view) {
        this.couponListView = view;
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

    public boolean onBackPressed() {
        return true;
    }

    public void updateCouponClickCount(String coupon_id) {
        // Only the first returned row is used; an empty list means no click has been stored yet
        // for this coupon.
        List<AdvertiseClickLog> clickLogs = tiaDao.getAdvertiseClickLogList(coupon_id);

        if (clickLogs.size() == 0) {
            // On the first click, a new row starts at count 1 for the current tiaService.userID.
            AdvertiseClickLog log = new AdvertiseClickLog();
            log.setUserId(tiaService.userID);
            log.setCoupon_id(coupon_id);
            log.setClick_count(1);
            // "Y" marks the row as changed locally; markClickLogsSynced resets it to "N" after a
            // successful upload.
            log.setIs_update("Y");
            log.setUpdate_date(DateTimeHelper.getTimestampToString(System.currentTimeMillis()));
            tiaDao.insertAdvertiseClickLog(log);
        } else {
            AdvertiseClickLog log = clickLogs.get(0);
            // Example: a stored count of 3 becomes 4, and the update date is set to now.
            log.setClick_count(log.getClick_count() + 1);
            log.setIs_update("Y");
            log.setUpdate_date(DateTimeHelper.getTimestampToString(System.currentTimeMillis()));
            tiaDao.updateAdvertiseClickLog(log);
        }

        // The local write above is already done, so the click stays counted even if the network
        // steps below fail.
        checkNetworkAndSync(coupon_id);
    }

    private void checkNetworkAndSync(final String couponId) {
        // The callback runs later, when the request completes, so couponId is declared final to be
        // captured by the anonymous listener.
        tiaSpiceManager.performRequest(tiaService.getNetworkEnableRequest(), new RequestListener() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
            }

            @Override
            public void onRequestSuccess(Object o) {
                // The cast assumes the network-enable request returns an ApiResponse. Its content
                // is never inspected, so any success starts the upload.
                handleNetworkResponse((ApiResponse) o);
            }

            public void handleNetworkResponse(ApiResponse response) {
                uploadCouponClickCount(couponId);
            }
        });
    }

    private void uploadCouponClickCount(final String coupon_id) {
        // The rows are read after the network check so the upload carries the latest count. This
        // same list is the one marked as synced later.
        final List<AdvertiseClickLog> clickLogs = tiaDao.getAdvertiseClickLogList(coupon_id);

        // When the list is empty, no request is sent.
        if (clickLogs.size() > 0) {
            String jsonObjStr = CommonHelper.getJSONObjForCouponClickCount(clickLogs);
            tiaSpiceManager.performRequest(tiaService.setCouponLogUpdateRequest(tiaService.userID, jsonObjStr), new RequestListener() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {

                }

                @Override
                public void onRequestSuccess(Object o) {
                    handleNetworkResponse((ApiResponse) o);
                }

                public void handleNetworkResponse(ApiResponse response) {
                    // Only the rows read before the upload are flagged, and the server reply is
                    // not checked before flagging them.
                    markClickLogsSynced(clickLogs);
                }
            });
        }
    }

    /**
     * Writes each row back with the flag "N", one DAO update per row.
     */
    private void markClickLogsSynced(List<AdvertiseClickLog> clickLogs) {
        if (clickLogs.size() > 0) {
            for (int i = 0; i < clickLogs.size(); i++) {
                AdvertiseClickLog clickLog = clickLogs.get(i);
                clickLog.setIs_update("N");
                tiaDao.updateAdvertiseClickLog(clickLog);
            }
        }
    }

}
