/*
 * Drives the free Wi-Fi order flow for one view: it prepares an order on the server, fetches Wi-Fi
 * pins for the returned order id, and stores the tour, pins, SSIDs and calendar events locally. It
 * then fetches coupon and advertiser data and downloads their images. Each step starts from the
 * previous step's success callback, and any failure stops the chain and shows an error message on
 * the view. The steps share the view, the set of Rx subscriptions and the two asset counters.
 * setView must run before the download step or destroy, since it creates the subscription set they
 * use.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.galdanex.core.dao.Calendars;
import com.galdanex.core.Config;
import com.galdanex.core.R;
import com.galdanex.core.dao.AdvertiseCategory;
import com.galdanex.core.dao.Advertiser;
import com.galdanex.core.dao.AdvertiserBanner;
import com.galdanex.core.dao.AdvertiserCoupon;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.dao.ConfigData;
import com.galdanex.core.dao.MainBanner;
import com.galdanex.core.dao.Tours;
import com.galdanex.core.dao.Wifi;
import com.galdanex.core.dao.WifiDetails;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.model.service.AdBannerModel;
import com.galdanex.core.model.service.AdCouponModel;
import com.galdanex.core.model.service.AdvertiserModel;
import com.galdanex.core.model.service.CouponResponse;
import com.galdanex.core.model.service.DownloadFileModel;
import com.galdanex.core.model.service.OrderPrepareResponse;
import com.galdanex.core.model.service.ShoppingCart;
import com.galdanex.core.model.service.WiFiPaymentResponse;
import com.galdanex.core.model.service.WiFiPaymentResponseList;
import com.galdanex.core.model.service.WiFiSSIDsResponse;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.util.SpiceHelper;
import com.galdanex.core.view.IFreeWifiOrderView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Passes the five injected services to the base presenter, whose fields (tiaService, tiaDao,
 * tiaFileService, tiaSpiceManager, mContext) the methods below use.
 */
public class FreeWifiOrderPresenter extends BasePresenter {
    public static final String TAG = FreeWifiOrderPresenter.class.getSimpleName();

    /**
     * Set by setView and used by every callback, so it must be non-null before any request method
     * runs.
     */
    private IFreeWifiOrderView view;
    /**
     * Null until setView; destroy unsubscribes it, which cancels any asset download still running.
     */
    private CompositeSubscription subscriptions;
    /**
     * Total assets in the current download, rewritten on each progress event from the count the
     * download observable emits.
     */
    private int totalAssetCount;
    /**
     * Assets finished so far; reset to zero just before a download starts and incremented once per
     * progress event.
     */
    private int completedAssetCount;

    /**
     * Dagger calls this through the generated factory with the five shared services.
     */
    @Inject
    public FreeWifiOrderPresenter(TIASpiceManager tiaSpiceManager, TIAService tiaService, TIAFileService tiaFileService, TIAOptions tiaOptions, TIADao tiaDao) {
        super(tiaSpiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
    }

    /**
     * Must run before destroy and before any download, because both use the subscription set
     * created here.
     */
    public void setView(@NonNull IFreeWifiOrderView view) {
        this.subscriptions = new CompositeSubscription();
        this.view = view;
    }

    /**
     * Always returns true, so callers treat the back press as consumed.
     */
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void start() {
        super.start();
        // Runs the inherited user check each time the presenter starts.
        checkUserId();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cancels pending Rx downloads so their callbacks no longer reach the view after teardown.
        this.subscriptions.unsubscribe();
    }

    /**
     * Entry point of the order chain: stamps the cart with the current user id and asks the server
     * to prepare a free Wi-Fi order. On success it continues to requestFreeWifiPin with the
     * returned order id.
     */
    public void getFreeWifiOrderPrepare(final ShoppingCart shoppingCart) {
        view.showLoadingView();

        // A null or empty user id ends the flow at once and logs the user out; the loading view is
        // hidden first because it was just shown.
        if (tiaService.userID == null || StringUtils.isEmpty(tiaService.userID)) {
            view.hideLoadingView();
            logout();
            return;
        }
        // The cart is changed in place, so the caller's object carries the user id afterwards.
        shoppingCart.UserId = tiaService.userID;

        tiaSpiceManager.performRequest(tiaService.getFreeWifiOrderPrepareRequest(shoppingCart), new RequestListener<OrderPrepareResponse>() {
            @Override
            public void onRequestSuccess(OrderPrepareResponse orderPrepareResponse) {
                handleOrderPrepareResponse(orderPrepareResponse);
            }

            // Hides the loader before branching, so both the success and error paths leave it
            // hidden until the next step shows it again.
            public void handleOrderPrepareResponse(OrderPrepareResponse orderResponse) {
                view.hideLoadingView();
                if (orderResponse.isSuccess()) {
                    FreeWifiOrderPresenter.this.requestFreeWifiPin(shoppingCart, orderResponse.order_id);
                } else {
                    view.showErrorMessage(orderResponse.status.error_msg);
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                view.hideLoadingView();
                // SpiceHelper turns the network exception into a user-facing message using the
                // inherited context.
                view.showErrorMessage(SpiceHelper.getMessage(spiceException, mContext));
            }
        });
    }

    /**
     * Second step: requests the pins for the prepared order; the cart is only carried along for
     * saveWifiOrder.
     */
    private void requestFreeWifiPin(final ShoppingCart shoppingCart, final String orderId) {
        view.showLoadingView();

        tiaSpiceManager.performRequest(tiaService.getFreeWifiPinRequest(orderId, tiaService.userID), new RequestListener<WiFiPaymentResponseList>() {
            @Override
            public void onRequestSuccess(WiFiPaymentResponseList response) {
                handleWifiPinResponse(response);
            }

            public void handleWifiPinResponse(WiFiPaymentResponseList response) {
                view.hideLoadingView();
                if (response.isSuccess()) {

                    // The pin list may be null here; saveWifiOrder reports that case itself.
                    saveWifiOrder(shoppingCart, orderId, response.getWiFiPayment());

                } else {
                    view.showErrorMessage(response.status.error_msg);
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                view.hideLoadingView();
                view.showErrorMessage(SpiceHelper.getMessage(spiceException, mContext));
            }
        });
    }

    /**
     * Stores the order locally: one tour row, then for each pin a wifi row linked to the tour and
     * one wifi_details row per SSID linked to both ids, with each insert logged as JSON. After the
     * pins it adds start and end calendar events, sets an alarm keyed by the tour id, clears the
     * first-connect flag and starts the coupon request. The tour row is inserted even when the pin
     * list is null; in that case only an error is shown.
     */
    private void saveWifiOrder(ShoppingCart shoppingCart, String orderId, ArrayList<WiFiPaymentResponse> wiFiPayment) {
        //create tour begin
        long now = System.currentTimeMillis();
        // Created and modified times share one timestamp, so they match on the new row.
        Tours tour_instance = new Tours();
        tour_instance.setUserId(tiaService.userID);
        tour_instance.setTitle(shoppingCart.Title);
        tour_instance.setCountry(shoppingCart.CountryCode);
        tour_instance.setDtstart(shoppingCart.DtStart);
        tour_instance.setDtend(shoppingCart.DtEnd);
        tour_instance.setStatus(Tours.STATUS_READY);
        tour_instance.setServer_order_id(orderId);
        tour_instance.setIs_available_wifi_order(Tours.AVAILABLE_WIFI_ORDER);
        tour_instance.setIs_paid_wifi(Tours.PAID_WIFI);
        tour_instance.setCreated_time(now);
        tour_instance.setModified_time(now);
        // The row id returned here links every pin, SSID, calendar event and the alarm to this
        // tour.
        long tourId = tiaDao.insertTour(tour_instance);

        if (wiFiPayment != null) {
            for (int wiFiCount = 0; wiFiCount < wiFiPayment.size(); wiFiCount++) {

                WiFiPaymentResponse wifiPinObj = wiFiPayment.get(wiFiCount);
                // ========== Fill the wifi table and get wifi_id =============================
                Wifi wifi = new Wifi();
                wifi.setUserId(tiaService.userID);
                wifi.setPin(wifiPinObj.Pin);
                wifi.setPin_type(wifiPinObj.PinType);
                wifi.setPin_valid_date(wifiPinObj.PinValidDate);
                wifi.setPin_status(wifiPinObj.PinStatus);
                wifi.setPay_type(wifiPinObj.PayType);
                wifi.setTour_id(tourId);

                // wifi_id ties each SSID row below to its pin.
                long wifi_id = tiaDao.insertWifi(wifi);

                // Wifi Log
                CommonHelper.saveWifiLog(tiaDao, tiaService.userID, tourId, Config.WIFI_LOG_LEVEL_SYSTEM, TAG + ".saveWiFiSchedule", Config.WIFI_LOG_TYPE_DB, "", CommonHelper.getJSON(wifi));

                // A pin without SSIDs still gets its wifi row, but no details rows.
                if (wifiPinObj.SSIDs != null) {
                    if (wifiPinObj.SSIDs.size() > 0) {
                        for (int ssidCount = 0; ssidCount < wifiPinObj.SSIDs.size(); ssidCount++) {
                            WiFiSSIDsResponse wifiSSID = wifiPinObj.SSIDs.get(ssidCount);
                            // ========== Fill the wifi_details table for each SSID ====================
                            WifiDetails wifiDetails = new WifiDetails();
                            wifiDetails.setUserId(tiaService.userID);
                            wifiDetails.setCompany(wifiSSID.Company);
                            wifiDetails.setSsid(wifiSSID.SSID);
                            wifiDetails.setSecurity(wifiSSID.Security);
                            wifiDetails.setWifi_id(wifi_id);
                            wifiDetails.setTour_id(tourId);

                            tiaDao.insertWifiDetails(wifiDetails);

                            // Wifi Log
                            CommonHelper.saveWifiLog(tiaDao, tiaService.userID, tourId, Config.WIFI_LOG_LEVEL_SYSTEM, TAG + ".saveWiFiSchedule", Config.WIFI_LOG_TYPE_DB, "", CommonHelper.getJSON(wifiDetails));
                        }
                    }
                }
            }

            // =========================== Add Wifi Request Event To Calendar============================================================

            // start calendar event (tour)
            CalendarEvents calendarEvents = new CalendarEvents();
            calendarEvents.setUserId(tiaService.userID);
            calendarEvents.setOwner("");
            calendarEvents.setTitle(shoppingCart.Title);
            calendarEvents.setEvent_color("#f2322c");
            calendarEvents.setEvent_type("tour");
            calendarEvents.setLocation("");
            calendarEvents.setDescription("");
            // The start event takes the cart start. The end event below repeats every field but
            // takes its dtstart from the cart end, which gives two all-day markers on the tour
            // calendar.
            calendarEvents.setDtstart(DateTimeHelper.getTimestampToCalendar(shoppingCart.DtStart).getTimeInMillis());
            calendarEvents.setTour_guide("");
            // The tour id is narrowed to int for the calendar row.
            calendarEvents.setTour_id((int) tourId);
            calendarEvents.setAll_day(1);
            calendarEvents.setCalendar_id(Calendars.TYPE_TOUR);

            tiaDao.insertCalEvent(calendarEvents);

            // end calendar event (tour)
            calendarEvents = new CalendarEvents();
            calendarEvents.setUserId(tiaService.userID);
            calendarEvents.setOwner("");
            calendarEvents.setTitle(shoppingCart.Title);
            calendarEvents.setEvent_color("#f2322c");
            calendarEvents.setEvent_type("tour");
            calendarEvents.setLocation("");
            calendarEvents.setDescription("");
            calendarEvents.setDtstart(DateTimeHelper.getTimestampToCalendar(shoppingCart.DtEnd).getTimeInMillis());
            calendarEvents.setTour_guide("");
            calendarEvents.setTour_id((int) tourId);
            calendarEvents.setAll_day(1);
            calendarEvents.setCalendar_id(Calendars.TYPE_TOUR);
            tiaDao.insertCalEvent(calendarEvents);

            // =========================== Set Alarm for Wifi Request Event
            CommonHelper.setAlarm(mContext, Long.toString(tourId), "", mContext.getString(R.string.alarm_message_free_wifi_success), 0);
            // ================================================================================================


            // update is_first_connect_complete flag -> N
            ConfigData is_first_connect_complete = tiaDao.getConfigDataByKey(ConfigData.KEY_IS_FIRST_WIFI_CONNECT);
            is_first_connect_complete.setConfig_value(ConfigData.VALUE_NO);
            tiaDao.updateConfigData(is_first_connect_complete);

            // get advertiser coupon
            getAdvertiserCoupon(tourId, DateTimeHelper.getDateFromDateTime(shoppingCart.DtStart), DateTimeHelper.getDateFromDateTime(shoppingCart.DtEnd));

        } else {
            // With no pin list, nothing after the tour insert runs and the chain stops here.
            view.hideLoadingView();
            view.showErrorMessage(mContext.getString(R.string.wifi_get_pin_fail_message));
        }
    }

    /**
     * Third step: fetches coupon and advertiser data for the tour's date span and hands it to
     * saveAdvertiserData. The new tour id is carried through to the view's payment callback at the
     * end of the download.
     */
    public void getAdvertiserCoupon(final long newTourId, String startDate, String endDate) {
        view.showLoadingView();

        tiaSpiceManager.performRequest(tiaService.getCouponRequest(startDate, endDate), new RequestListener<CouponResponse>() {
            @Override
            public void onRequestSuccess(CouponResponse response) {
                handleCouponResponse(response);
            }

            public void handleCouponResponse(CouponResponse response) {
                view.hideLoadingView();

                if (response.isSuccess()) {
                    // The tour id is passed along only so the download step can report it when it
                    // finishes.
                    saveAdvertiserData(response, newTourId);
                } else {
                    view.showErrorMessage(response.status.error_msg);
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                view.hideLoadingView();
                view.showErrorMessage(SpiceHelper.getMessage(spiceException, mContext));
            }
        });
    }

    /**
     * Replaces the local advertising data with the server's and builds the list of images to
     * download. Categories are replaced only when the server version is newer; main banners,
     * advertisers, their banners and their coupons are always replaced, with old rows and stored
     * files deleted first. Every image queued here is fetched by the download started at the end.
     */
    private void saveAdvertiserData(CouponResponse response, long newTourId) {
        ArrayList<DownloadFileModel> downloadFileAssets = new ArrayList<>();
        //Category
        ConfigData category_version = tiaDao.getConfigDataByKey(ConfigData.KEY_CATEGORY_VERSION);
        // Both versions are parsed as integers. For example, local 3 and server 4 replace every
        // category, while equal versions keep the stored ones.
        if (Integer.parseInt(category_version.getConfig_value()) < Integer.parseInt(response.category_current_version)) {
            tiaDao.deleteAdvertiseCategory();

            // Each category_data key becomes the category code, and its value becomes the display
            // name.
            for (String key : response.category_data.keySet()) {
                AdvertiseCategory adCategoryObj = new AdvertiseCategory();
                adCategoryObj.setUserId(tiaService.userID);
                adCategoryObj.setCategory(key);
                adCategoryObj.setCategory_name(response.category_data.get(key));
                tiaDao.insertAdvertiseCategory(adCategoryObj);
            }
            // update category_version
            category_version.setConfig_value(response.category_current_version);
            tiaDao.updateConfigData(category_version);

        }

        //Main Banner
        tiaDao.deleteMainBanner();

        // Stored files are removed along with the rows, so no old image outlives its banner
        // record.
        tiaFileService.removeMainBannerAssets();

        ArrayList<AdBannerModel> main_banner_data = response.main_banner_data;
        if (main_banner_data.size() > 0) {
            for (int main_banner_count = 0; main_banner_count < main_banner_data.size(); main_banner_count++) {
                AdBannerModel main_banner = main_banner_data.get(main_banner_count);

                MainBanner mainBannerObj = new MainBanner();
                mainBannerObj.setUserId(tiaService.userID);
                mainBannerObj.setBanner_image_name(main_banner.BannerImageName);
                mainBannerObj.setBanner_image_size(Integer.toString(main_banner.BannerImageSize));
                mainBannerObj.setOrdering(main_banner.Ordering);

                // Each banner image is queued with its folder type, its file name and a URL built
                // by joining the assets base URL with the main_banner path entry.
                tiaDao.insertMainBanner(mainBannerObj);
                // Download main banner image //url_data : [s3_assets_url ,main_banner]
                downloadFileAssets.add(new DownloadFileModel(TIAFileService.DIR_MAIN_BANNER_ASSETS, main_banner.BannerImageName, response.url_data.get("s3_assets_url") + response.url_data.get("main_banner")));
            }
        }

        //Advertise
        tiaDao.deleteAdvertiser();
        tiaDao.deleteAdvertiserBanner();
        tiaDao.deleteAdvertiserCoupon();
        tiaFileService.removeAdvertiserAssets();
        tiaFileService.removeAdvertiserBannerAssets();
        tiaFileService.removeAdvertiserCouponAssets();

        // Holds the id of the advertiser being processed, so its banners and coupons point to the
        // row inserted just before them.
        long advertiser_id = 0;

        ArrayList<AdvertiserModel> advertiser_data = response.advertiser_data;
        if (advertiser_data.size() > 0) {
            for (int advertiser_count = 0; advertiser_count < advertiser_data.size(); advertiser_count++) {
                AdvertiserModel advertiser_obj = advertiser_data.get(advertiser_count);

                //Advertiser
                Advertiser advertiserObj = new Advertiser();
                advertiserObj.setUserId(tiaService.userID);
                advertiserObj.setCategory(advertiser_obj.Category);
                advertiserObj.setTitle(advertiser_obj.Title);
                advertiserObj.setLogo_image_name(advertiser_obj.LogoImageName);
                advertiserObj.setLogo_image_size(Integer.toString(advertiser_obj.LogoImageSize));
                advertiserObj.setOrdering(advertiser_obj.Ordering);

                advertiser_id = tiaDao.insertAdvertiser(advertiserObj);
                // Download advertiser logo image //url_data : [s3_assets_url ,advertiser]
                downloadFileAssets.add(new DownloadFileModel(TIAFileService.DIR_ADVERTISER_ASSETS, advertiser_obj.LogoImageName, response.url_data.get("s3_assets_url") + response.url_data.get("advertiser")));

                //Advertiser Banner
                ArrayList<AdBannerModel> banner_data = advertiser_obj.banner_data;
                // An advertiser with no banners or coupons still gets its row and its logo
                // download.
                if (banner_data.size() > 0) {
                    for (int banner_count = 0; banner_count < banner_data.size(); banner_count++) {
                        AdBannerModel banner = banner_data.get(banner_count);

                        //Advertiser Banner
                        AdvertiserBanner adBannerObj = new AdvertiserBanner();
                        adBannerObj.setUserId(tiaService.userID);
                        adBannerObj.setBanner_type(banner.BannerType);
                        adBannerObj.setBanner_image_name(banner.BannerImageName);
                        adBannerObj.setBanner_image_size(Integer.toString(banner.BannerImageSize));
                        adBannerObj.setBanner_action(banner.BannerAction);
                        adBannerObj.setOrdering(banner.Ordering);
                        adBannerObj.setAdvertiser_id(advertiser_id);

                        tiaDao.insertAdvertiserBanner(adBannerObj);
                        // Download advertiser banner image //url_data : [s3_assets_url ,ad_banner]
                        downloadFileAssets.add(new DownloadFileModel(TIAFileService.DIR_ADVERTISER_BANNER_ASSETS, banner.BannerImageName, response.url_data.get("s3_assets_url") + response.url_data.get("ad_banner")));
                    }
                }

                //Advertiser Coupon
                ArrayList<AdCouponModel> coupon_data = advertiser_obj.coupon_data;
                if (coupon_data.size() > 0) {
                    for (int coupon_count = 0; coupon_count < coupon_data.size(); coupon_count++) {
                        AdCouponModel coupon = coupon_data.get(coupon_count);


                        //Advertiser Coupon
                        AdvertiserCoupon adCouponObj = new AdvertiserCoupon();
                        adCouponObj.setUserId(tiaService.userID);
                        adCouponObj.setCoupon_id(coupon.CouponId);
                        adCouponObj.setCoupon_type(coupon.CouponType);
                        adCouponObj.setTitle(coupon.Title);
                        adCouponObj.setStart_date(coupon.StartDate);
                        adCouponObj.setEnd_date(coupon.EndDate);
                        adCouponObj.setCoupon_image_name(coupon.CouponImageName);
                        adCouponObj.setCoupon_image_size(Integer.toString(coupon.CouponImageSize));
                        adCouponObj.setBarcode_image_name(coupon.BarCodeImageName);
                        adCouponObj.setBarcode_image_size(Integer.toString(coupon.BarCodeImageSize));
                        adCouponObj.setOrdering(coupon.Ordering);
                        adCouponObj.setAdvertiser_id(advertiser_id);

                        tiaDao.insertAdvertiserCoupon(adCouponObj);
                        // Type B coupons also queue the coupon image, while every coupon queues
                        // its barcode image. So a type B coupon adds two downloads and any other
                        // type adds one.
                        if (coupon.CouponType.equals("B")) {
                            downloadFileAssets.add(new DownloadFileModel(TIAFileService.DIR_ADVERTISER_COUPON_ASSETS, coupon.CouponImageName, response.url_data.get("s3_assets_url") + response.url_data.get("ad_coupon")));
                        }
                        downloadFileAssets.add(new DownloadFileModel(TIAFileService.DIR_ADVERTISER_COUPON_ASSETS, coupon.BarCodeImageName, response.url_data.get("s3_assets_url") + response.url_data.get("ad_coupon")));
                    }
                }
            }
        }

        /* Observable Download Asset */
        startAssetsDownload(newTourId, downloadFileAssets);
    }

    /**
     * Last step: downloads every queued asset, stores each one by its type and reports progress.
     * On completion it sets the coupon-download flag and calls the view's payment callback with
     * the tour id. On error it shows the asset failure dialog with the error and the tour id.
     */
    public void startAssetsDownload(final long tourId, ArrayList<DownloadFileModel> downloadFileAssets) {
        final Observable<DownloadFileModel> assetObservable = toObservable(downloadFileAssets);

        // Each asset becomes one download whose bytes are written to the folder for its type; the
        // result is mapped to Void, so only the completion of each asset matters.
        Observable<Integer> downloadObservable = assetObservable.flatMap(new Func1<DownloadFileModel, Observable<Void>>() {
            @Override
            public Observable<Void> call(final DownloadFileModel model) {
                return TIAService.downloadAsset(tiaSpiceManager, model).map(new Func1<byte[], Void>() {
                    @Override
                    public Void call(byte[] bytes) {
                        // An unknown type is downloaded but not stored.
                        switch (model.assetsType) {
                            case TIAFileService.DIR_MAIN_BANNER_ASSETS:
                                tiaFileService.storeMainBannerAssets(model.fileName, bytes);
                                break;
                            case TIAFileService.DIR_ADVERTISER_ASSETS:
                                tiaFileService.storeAdvertiserAssets(model.fileName, bytes);
                                break;
                            case TIAFileService.DIR_ADVERTISER_BANNER_ASSETS:
                                tiaFileService.storeAdvertiserBannerAssets(model.fileName, bytes);
                                break;
                            case TIAFileService.DIR_ADVERTISER_COUPON_ASSETS:
                                tiaFileService.storeAdvertiserCouponAssets(model.fileName, bytes);
                                break;
                            default:
                                //invalid type
                        }

                        return null;
                    }
                });
            }
        }).flatMap(new Func1<Void, Observable<Integer>>() {
            // After each stored asset this emits the total number of queued assets, so onNext
            // fires once per asset with the same total, which drives the percentage.
            @Override
            public Observable<Integer> call(final Void aVoid) {
                return assetObservable.count();
            }
        });

        view.showProgressDialog(CommonHelper.getString(mContext, R.string.downloading_assets));
        // Reset before subscribing, so a new download starts counting from zero even after an
        // earlier one.
        completedAssetCount = 0;

        // Downloads and file writes run on a new thread, and results are observed on the Android
        // main thread, where the view calls happen. The subscription is kept so destroy can cancel
        // it.
        subscriptions.add(downloadObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onNext(Integer totalAssetCount) {
                        updateDownloadProgress(totalAssetCount);
                    }

                    @Override
                    public void onCompleted() {
                        // Forced to 100 because an empty asset list completes without any onNext.
                        view.setProgressPercent(100);
                        view.dismissProgressDialog();
                        view.hideLoadingView();
                        // update is_coupon_download_complete flag -> Y
                        ConfigData is_coupon_download_complete = tiaDao.getConfigDataByKey(ConfigData.KEY_IS_COUPON_DOWNLOAD_COMPLETE);
                        is_coupon_download_complete.setConfig_value(ConfigData.VALUE_YES);
                        // update/insert config
                        tiaDao.updateConfigData(is_coupon_download_complete);
                        // The tour id captured from the coupon step reaches the view only after
                        // every asset is stored.
                        view.callbackPaymentDone(tourId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showAssetDownloadFailedDialog(e, tourId);
                    }

                    public void updateDownloadProgress(Integer totalAssetCount) {
                        FreeWifiOrderPresenter.this.totalAssetCount = totalAssetCount;
                        completedAssetCount++;
                        // Example: with 8 assets, the third event gives 3 / 8 * 100 = 37.5, shown
                        // as 37. The total is at least 1 whenever this runs, because an asset was
                        // emitted.
                        float percent = ((float) completedAssetCount / (float) FreeWifiOrderPresenter.this.totalAssetCount) * 100;
                        view.setProgressPercent((int) percent);
                    }
                }));
    }

    /**
     * Emits each list item in order and then completes; an empty list completes at once.
     */
    private Observable<DownloadFileModel> toObservable(List<DownloadFileModel> downloadFileAssets) {
        return Observable.from(downloadFileAssets);
    }

    /**
     * Runs the coupon and asset download steps for tour id 1 with fixed dates, without any order
     * or pin request.
     */
    public void test()
    {
        getAdvertiserCoupon(1,"2017-06-01","2017-06-04");
    }
}
