/*
 * Drives HomeActivity in Robolectric through free wifi orders, the orders list, purchases and
 * coupons as a newly registered user, then checks presenters and the orders adapter directly
 * against the local DAO. Screen tests start with logIn(), which sets controller, home and userId;
 * every other screen helper reads those fields and so needs it first. The checks read DAO rows,
 * adapter rows built on demand, the latest dialog or toast, and services the app started.
 * Presenter tests call presenter(), which starts the shared spiceManager, and stop it themselves
 * once their wait ends. Before and after each test the payment answer goes back to unpaid and the
 * default event bus is dropped.
 */
package com.galdanex.core.jobs;

import static com.galdanex.core.AppRun.PASSWORD;
import static com.galdanex.core.AppRun.dao;
import static com.galdanex.core.AppRun.post;
import static com.galdanex.core.AppRun.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.TIAApplication;
import com.galdanex.core.AppRun;
import com.galdanex.core.R;
import com.galdanex.core.adapter.OrdersViewAdapter;
import com.galdanex.core.dao.AdvertiseCategory;
import com.galdanex.core.dao.AdvertiseClickLog;
import com.galdanex.core.dao.ConfigData;
import com.galdanex.core.dao.Tours;
import com.galdanex.core.dao.Wifi;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.model.service.OrderResponse;
import com.galdanex.core.payment.PayService;
import com.galdanex.core.presenter.FreeWifiOrderPresenter;
import com.galdanex.core.presenter.OrdersPresenter;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.IFreeWifiOrderView;
import com.galdanex.core.view.IOrdersView;
import com.galdanex.core.view.activity.HomeActivity;
import com.galdanex.core.view.activity.ModalActivity;
import com.galdanex.core.view.fragment.CouponCategoryFragment;
import com.galdanex.core.view.fragment.CouponListFragment;
import com.galdanex.core.view.fragment.FreeWifiOrderFragment;
import com.galdanex.core.view.fragment.OrdersFragment;
import com.galdanex.core.view.fragment.PurchaseOrderFragment;
import com.galdanex.core.view.widget.AdjustableImageView;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Orders, free wifi, purchase and coupons (C1-C4, K1-K3) as a new user runs them: HomeActivity
 * against the API stand-in, a user signed up at the server and logged in on the Login screen,
 * then the app's own screens. Then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersCouponsJobsTest {


    /**
     * Null until logIn() runs; home is the activity this controller built, and the lifecycle calls
     * in k1 go through the controller.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * The login id that register() returned; serverFreeOrder() posts orders under it, so the app
     * and the server agree on whose orders they are.
     */
    private String userId;
    /**
     * Set only by presenter(); a test that called presenter() stops it with shouldStop() after its
     * wait.
     */
    private TIASpiceManager spiceManager;

    /** Each test gets an event bus of its own: the activities of an earlier test stay registered on the last one. */
    @Before
    @After
    public void freshBusAndUnpaid() throws Exception {
        // Because the method runs both before and after each test, a paid answer set by one
        // purchase test cannot carry into the next.
        PayService.setAnswerPaidForTest(false);
        // Clearing the static default instance by reflection makes the next request for the
        // default bus build a new one, so no earlier activity receives this test's events.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void c1FreeWifiOrderStoresTourPinsAndCouponsThenShowsOrders() throws Exception {
        // Full job: order through the tab, then check what the order left in the DB, in files, in
        // started services and on the Orders list.
        logIn();
        // Today through tomorrow; the assertions below expect two pins and two calendar events for
        // this order.
        ModalActivity orders = orderFreeWifi(0, 1);

        TIADao dao = dao();
        Tours tour = dao.getNowActiveTour();
        assertNotNull(tour);
        assertEquals(2, dao.getWifiList(tour.getId()).size());
        assertFalse(dao.getWifiLogsList(tour.getId()).isEmpty());
        assertEquals(2, dao.getAllCalEvents().size());
        // The flags, the three categories and category version 1 are what this order's coupon
        // download is expected to store.
        assertEquals("N", dao.getConfigDataByKey("is_first_wifi_connect_complete").getConfig_value());
        assertEquals("Y", dao.getConfigDataByKey("is_coupon_download_complete").getConfig_value());
        assertEquals(3, dao.getAdvertiseCategoryList().size());
        assertEquals("1", dao.getConfigDataByKey("category_version").getConfig_value());
        // file() turns the file service's URI into a local path; a length above zero shows the
        // asset was written, not just recorded.
        assertTrue(file(fileService().getFullPathForMainBannerAssets("banner_spring.png")).length() > 0);
        assertTrue(file(fileService().getFullPathForAdvertiserCouponAssets("noodle_barcode.png")).length() > 0);
        // Reads through the services the app started until one carries this message, using them up
        // for later checks.
        assertTrue(alarmMessageSent(R.string.alarm_message_free_wifi_success));

        // Row 0 is built from the adapter, so it is checked even if the list has not laid out its
        // children.
        ListView list = (ListView) orders.findViewById(R.id.listviewOrders);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppRun.texts(row(list, 0)).contains(home.getString(R.string.free_success)));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btnCancelFreeWifiOrder).getVisibility()); // started today
    }

    @Test
    public void c2OrdersListFromServerAndPullToRefresh() throws Exception {
        // The orders here are made at the server, not through the app, so the list must come from
        // the server's answer.
        logIn();
        serverFreeOrder(1, 2);

        // The More tab shows the menu whose Orders entry opens the modal.
        home.findViewById(R.id.tabMore).performClick();
        AppRun.idle();
        home.findViewById(R.id.llayMoreMenuOrder).performClick();
        ModalActivity modal = AppRun.openStartedModal(home);
        final OrdersFragment orders = AppRun.waitFor(modal, OrdersFragment.class);
        final ListView list = (ListView) modal.findViewById(R.id.listviewOrders);
        // Waits for exactly one row, the order made above.
        waitForRows(list, 1);

        // A second order at the server shows up only after the refresh below asks again.
        serverFreeOrder(2, 3);
        orders.onRefresh(); // what the swipe layout calls on a pull
        waitForRows(list, 2);
    }

    @Test
    public void c3CancelFreeOrderNotStartedDeletesItsRows() throws Exception {
        // Starting tomorrow, the order has not started, so its row offers a cancel button.
        logIn();
        ModalActivity modal = orderFreeWifi(1, 2);
        TIADao dao = dao();
        // The order above is the only tour stored, so the first one in the list is it.
        Tours tour = dao.getToursTitleList().values().iterator().next();
        final ListView list = (ListView) modal.findViewById(R.id.listviewOrders);

        View cancel = row(list, 0).findViewById(R.id.btnCancelFreeWifiOrder);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        // Confirms the cancel in the dialog the button opened.
        positiveButton(latestDialog()).performClick();

        // The cancelled order stays in the list as a single row with the cancel status, while its
        // local rows go away.
        AppRun.idleUntil("cancelled row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 1
                        && AppRun.texts(row(list, 0)).contains(home.getString(R.string.free_cancel));
            }
        }, 20000);
        // Tour, pins, connection logs and calendar events of the cancelled order are all deleted.
        assertNull(dao.getToursById(tour.getId()));
        assertTrue(dao.getWifiList(tour.getId()).isEmpty());
        assertTrue(dao.getWifiLogsList(tour.getId()).isEmpty());
        assertTrue(dao.getAllCalEvents().isEmpty());
    }

    @Test
    public void c4PurchaseUnpaidShowsMessageAndStoresNothing() throws Exception {
        // Payment answers unpaid here, as set before the test.
        logIn();
        Tours tour = tourInPurchaseWindow();
        final ModalActivity purchase = openPurchase();

        purchase.findViewById(R.id.btnPurchaseOrder).performClick();
        AppRun.idleUntil("payment message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.getString(R.string.payment_fail).equals(ShadowToast.getTextOfLatestToast());
            }
        }, 20000);
        // Still the two pins of the free order: a failed payment adds none.
        assertEquals(2, dao().getWifiList(tour.getId()).size());
        // The Purchase modal stays open on failure so the user can try again.
        assertFalse(purchase.isFinishing());

        // After closing Purchase, the Orders list holds the free order and the failed purchase,
        // the failed one as row 0.
        purchase.finish();
        home.findViewById(R.id.llayMoreMenuOrder).performClick();
        ListView list = (ListView) AppRun.openStartedModal(home).findViewById(R.id.listviewOrders);
        waitForRows(list, 2);
        assertTrue(AppRun.texts(row(list, 0)).contains(home.getString(R.string.payment_fail)));
    }

    @Test
    public void c4PurchasePaidStoresPinsAndShowsOrders() throws Exception {
        // Same window and modal as the unpaid case; only the payment answer differs.
        logIn();
        Tours tour = tourInPurchaseWindow();
        final ModalActivity purchase = openPurchase();

        // Switched to paid only now, so loading the product above ran with the unpaid answer.
        PayService.setAnswerPaidForTest(true);
        purchase.findViewById(R.id.btnPurchaseOrder).performClick();
        AppRun.idleUntil("purchase done", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return purchase.isFinishing();
            }
        }, 20000);
        // Four pins: the two checked in the unpaid case plus the two this purchase stored.
        assertEquals(4, dao().getWifiList(tour.getId()).size());
        assertTrue(alarmMessageSent(R.string.alarm_message_purchase_wifi_success));

        // Hands Purchase's result to HomeActivity, which answers it by opening the Orders modal
        // read below.
        AppRun.returnResult(purchase, home);
        ModalActivity orders = AppRun.openStartedModal(home);
        ListView list = (ListView) orders.findViewById(R.id.listviewOrders);
        waitForRows(list, 2);
        assertTrue(AppRun.texts(row(list, 0)).contains(home.getString(R.string.payment_success)));
        // The purchase result opens nothing beyond the Orders modal.
        assertTrue(shadowOf(home).getNextStartedActivity() == null);
    }

    @Test
    public void k1CouponTabShowsCachedCategoriesAndOpensAdvertiser() throws Exception {
        // The free order downloads the coupon data; its Orders modal is closed so the tab is
        // reached from HomeActivity.
        logIn();
        orderFreeWifi(0, 1).finish();

        CouponCategoryFragment coupons = openCouponTab();
        List<String> texts = AppRun.texts(coupons.getView());
        // Category and advertiser names come from the cached coupon data, with the list in the
        // failure message.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Food", "Shopping", "Cafe", "Noodle House", "City Mart")));
        ViewPager banners = bannerPager(coupons.getView());
        // The same pager is checked again after HomeActivity comes back, so a reload on return
        // must neither add nor drop banners.
        assertEquals(2, banners.getAdapter().getCount());

        ModalActivity list = openAdvertiser(coupons, "Noodle House");
        // The CouponList modal takes the advertiser's name as its title.
        assertEquals("Noodle House", list.getTitle().toString());

        list.finish();
        // Takes HomeActivity through a background trip and back while the coupon tab stays shown.
        controller.pause().stop().start().resume();
        AppRun.idle();
        assertEquals(2, banners.getAdapter().getCount());
    }

    @Test
    public void k2CouponListShowsBannersAndCouponsAndCountsClicks() throws Exception {
        logIn();
        orderFreeWifi(0, 1).finish();
        // Noodle House has a banner and one image coupon in the downloaded data.
        ModalActivity modal = openAdvertiser(openCouponTab(), "Noodle House");

        ViewGroup items = (ViewGroup) modal.findViewById(R.id.llayCouponList);
        assertEquals(2, items.getChildCount()); // its banner, then its image coupon
        assertTrue(items.getChildAt(1) instanceof AdjustableImageView);
        assertNotNull(((ImageView) items.getChildAt(0)).getDrawable()); // from the downloaded file

        // Clicking the image coupon counts a click under coupon C1001 and shows its barcode.
        items.getChildAt(1).performClick();
        AdvertiseClickLog log = dao().getAdvertiseClickLogList("C1001").get(0);
        assertEquals(1, log.getClick_count().intValue());
        // A fresh count is marked "Y"; k3 waits for the mark to turn "N" once the log is sent.
        assertEquals("Y", log.getIs_update());
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the barcode
    }

    @Test
    public void k3ClickCountsUploadedAfterPingAndMarkedSent() throws Exception {
        logIn();
        orderFreeWifi(0, 1).finish();
        // Tea Corner's only item is a text coupon, so it sits at index 0.
        ModalActivity modal = openAdvertiser(openCouponTab(), "Tea Corner");

        View coupon = ((ViewGroup) modal.findViewById(R.id.llayCouponList)).getChildAt(0);
        assertTrue(AppRun.texts(coupon).contains("Second cup free"));
        // Two clicks on one coupon add to one log row, which ends with a count of 2.
        coupon.performClick();
        coupon.performClick();
        // The upload happens off the click, so the test waits for the mark to change rather than
        // checking at once.
        AppRun.idleUntil("click log sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "N".equals(dao().getAdvertiseClickLogList("C3001").get(0).getIs_update());
            }
        }, 20000);
        assertEquals(2, dao().getAdvertiseClickLogList("C3001").get(0).getClick_count().intValue());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void freeOrderUnderTwoDaysIsRefused() throws Exception {
        // Ordering without picking any days trips the minimum-length check; the dialog shows the
        // error and no tour is stored.
        logIn();
        FreeWifiOrderFragment order = openFreeWifiTab();

        order.getView().findViewById(R.id.btnFreeWifiOrder).performClick();
        AppRun.idle();
        assertEquals(home.getString(R.string.free_wifi_min_date_error), message(latestDialog()));
        assertTrue(dao().getToursTitleList().isEmpty());
    }

    @Test
    public void cancelShownOnlyForFreeOrderNotStarted() {
        // Each row is built alone; only the first order is free, still at status "S" and starts an
        // hour ahead, so only it may be cancelled.
        OrdersViewAdapter adapter = new OrdersViewAdapter(RuntimeEnvironment.getApplication());
        adapter.addItem(order("FREE", "S", 1));
        // Started an hour ago, so too late to cancel.
        adapter.addItem(order("FREE", "S", -1));
        // Paid orders are never cancellable here, whatever their start.
        adapter.addItem(order("ALIPAY", "S", 1));
        // Status "C" hides the button even for a free order not started.
        adapter.addItem(order("FREE", "C", 1));

        assertEquals(View.VISIBLE, cancelButton(adapter, 0));
        assertEquals(View.GONE, cancelButton(adapter, 1));
        assertEquals(View.GONE, cancelButton(adapter, 2));
        assertEquals(View.GONE, cancelButton(adapter, 3));
    }

    @Test
    public void purchaseOfferedOnlyInsideWindowOfActiveTour() {
        // The tour runs from yesterday to tomorrow, so it is the active tour for the purchase
        // check.
        TIADao dao = localUser();
        long tourId = insertTour(dao, -1, 1);
        Wifi pin = insertPin(dao, tourId, 1); // reserved for tomorrow: opens tomorrow 18:00

        assertFalse(purchaseOffered(dao));
        pin.setPin_valid_date(DateTimeHelper.getDateToString(dayFromToday(-1)) + " 00:00:00");
        dao.updateWifi(pin); // reserved for yesterday: open since yesterday 18:00
        assertTrue(purchaseOffered(dao));

        pin.setPin_valid_date(DateTimeHelper.getDateToString(dayFromToday(1)) + " 00:00:00");
        pin.setPin_status("A");
        // 7 h is 25,200,000 ms from now, outside the 6 h window before the pin's end.
        pin.setPin_end_datetime(DateTimeHelper.getTimestampToString(System.currentTimeMillis() + 7 * 3600000L));
        dao.updateWifi(pin); // in use, ends in 7 h: opens 6 h before its end
        assertFalse(purchaseOffered(dao));
        // One hour left puts the end inside the 6 h window.
        pin.setPin_end_datetime(DateTimeHelper.getTimestampToString(System.currentTimeMillis() + 3600000L));
        dao.updateWifi(pin);
        assertTrue(purchaseOffered(dao));
    }

    @Test
    public void couponCategoriesKeptWhenStoredVersionIsNotOlder() throws Exception {
        // Version 5 is stored and one category, "OLD", is kept locally before the server's coupon
        // data arrives.
        TIADao dao = localUser();
        ConfigData version = dao.getConfigDataByKey("category_version");
        version.setConfig_value("5");
        dao.updateConfigData(version);
        AdvertiseCategory kept = new AdvertiseCategory();
        kept.setCategory("OLD");
        kept.setCategory_name("Old");
        dao.insertAdvertiseCategory(kept);

        // An array lets the anonymous view write the id it got back; the wait ends when the
        // callback reports tour 7.
        final long[] done = {0};
        FreeWifiOrderPresenter presenter = presenter(dao, new FreeWifiOrderViewRecorder() {
            @Override
            public void callbackPaymentDone(long localTourId) {
                done[0] = localTourId;
            }
        });
        String today = DateTimeHelper.getDateToString(dayFromToday(0));
        // Tour id 7 and today as both start and end day; the id only has to come back through
        // callbackPaymentDone.
        presenter.getAdvertiserCoupon(7, today, today);
        AppRun.idleUntil("coupon data stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0] == 7;
            }
        }, 20000);
        // Stops the manager presenter() started, so its work does not run into the next test.
        spiceManager.shouldStop();

        // The stored version is not older than the server's, so the one local category and version
        // "5" stay, while advertisers are still stored: three in all across FOOD, SHOP and CAFE.
        assertEquals(1, dao.getAdvertiseCategoryList().size());
        assertEquals("OLD", dao.getAdvertiseCategoryList().get(0).getCategory());
        assertEquals("5", dao.getConfigDataByKey("category_version").getConfig_value());
        assertEquals(3, dao.getAdvertiserList("FOOD").size() + dao.getAdvertiserList("SHOP").size() + dao.getAdvertiserList("CAFE").size());
    }

    @Test
    public void failedAssetDownloadEndsInFailureDialog() throws Exception {
        // Only the three recorded view calls matter; the others stay empty in
        // FreeWifiOrderViewRecorder.
        TIADao dao = localUser();
        final List<String> calls = new ArrayList<>();
        FreeWifiOrderPresenter presenter = presenter(dao, new FreeWifiOrderViewRecorder() {
            @Override public void callbackPaymentDone(long localTourId) { calls.add("done"); }
            @Override public void dismissProgressDialog() { calls.add("dismissed"); }
            @Override public void showAssetDownloadFailedDialog(Throwable e, long assetId) { calls.add("failed"); }
        });
        // Asset id 5, a file the download is expected to fail on, under the main banner path of
        // the server from the tia.api.base property.
        ArrayList<com.galdanex.core.model.service.DownloadFileModel> assets = new ArrayList<>();
        assets.add(new com.galdanex.core.model.service.DownloadFileModel(5, "missing.png",
                System.getProperty("tia.api.base") + "/assets/main_banner/"));
        presenter.startAssetsDownload(7, assets);
        AppRun.idleUntil("download ended", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return calls.contains("failed");
            }
        }, 20000);
        spiceManager.shouldStop();
        // Order matters: the progress dialog goes before the failure dialog, and
        // callbackPaymentDone is never reached.
        assertEquals(java.util.Arrays.asList("dismissed", "failed"), calls);
    }

    // ------------------------------------------------------------------ steps a user takes

    /** Starts the app, signs a new number up at the server, logs it in on the Login screen. */
    private void logIn() throws Exception {
        // HomeActivity starts first; register() signs the user up at the server, and AppRun.logIn
        // drives the Login screen with that id.
        controller = AppRun.startHome();
        home = controller.get();
        userId = register();
        AppRun.logIn(home, userId, PASSWORD);
    }

    private FreeWifiOrderFragment openFreeWifiTab() throws Exception {
        // The tab switch shows its fragment once the main looper runs, which waitFor drives.
        home.findViewById(R.id.tabFreeWifiOrder).performClick();
        return AppRun.waitFor(home, FreeWifiOrderFragment.class);
    }

    /**
     * Free wifi tab: start and end days picked (days from today), ordered; OK on the success
     * dialog; returns the Orders modal it opens, its list loaded.
     */
    private ModalActivity orderFreeWifi(int startDay, int endDay) throws Exception {
        // AppRun.orderFreeWifi picks the days, orders and confirms success; HomeActivity then
        // starts the Orders modal.
        AppRun.orderFreeWifi(home, startDay, endDay);

        ModalActivity modal = AppRun.openStartedModal(home);
        AppRun.waitFor(modal, OrdersFragment.class);
        // Waits for exactly one row, so this fits the first order of a test.
        waitForRows((ListView) modal.findViewById(R.id.listviewOrders), 1);
        return modal;
    }

    /**
     * A free order of today and tomorrow made through the tab with the form's default times, seen a
     * day later: the tour ended at 00:00 today, and its last pin is in use and ends within the hour,
     * as the wifi connect leaves it: the purchase window of the tour.
     */
    private Tours tourInPurchaseWindow() throws Exception {
        // Dates move back one day: a tour of today and tomorrow becomes yesterday through today,
        // ending at 00:00 today.
        orderFreeWifi(0, 1).finish();
        TIADao dao = dao();
        Tours tour = dao.getNowActiveTour();
        tour.setDtstart(DateTimeHelper.getNextDate(tour.getDtstart(), DateTimeHelper.FORMAT_DATETIME, -1));
        tour.setDtend(DateTimeHelper.getNextDate(tour.getDtend(), DateTimeHelper.FORMAT_DATETIME, -1));
        dao.updateTour(tour);
        // Pin valid dates move with the tour, so each stays on its own day of the tour.
        for (Wifi pin : dao.getWifiList(tour.getId())) {
            pin.setPin_valid_date(DateTimeHelper.getNextDate(pin.getPin_valid_date(), DateTimeHelper.FORMAT_DATETIME, -1));
            dao.updateWifi(pin);
        }
        // The last pin is set in use, started 23 h ago and ending in 1 h, inside the 6 h window
        // before its end that opens purchase.
        Wifi last = dao.getLastAvailableWifi(tour.getId());
        last.setPin_status("A");
        last.setPin_start_datetime(DateTimeHelper.getTimestampToString(System.currentTimeMillis() - 23 * 3600000L));
        last.setPin_end_datetime(DateTimeHelper.getTimestampToString(System.currentTimeMillis() + 3600000L));
        dao.updateWifi(last);
        return tour;
    }

    /** More → Orders → its purchase menu item → the Purchase modal, its product loaded. */
    private ModalActivity openPurchase() throws Exception {
        // The purchase item sits in the Orders modal's toolbar, so Orders opens first.
        home.findViewById(R.id.llayMoreMenuOrder).performClick();
        ModalActivity orders = AppRun.openStartedModal(home);
        AppRun.waitFor(orders, OrdersFragment.class);
        Toolbar toolbar = (Toolbar) orders.findViewById(R.id.toolbar_actionbar);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_purchase_order);
        // The item shows only when a purchase is offered, which the window set up above makes
        // true.
        assertTrue(item.isVisible());
        // Performing the item finishes the Orders modal and starts Purchase from HomeActivity.
        toolbar.getMenu().performIdentifierAction(R.id.action_purchase_order, 0);
        assertTrue(orders.isFinishing());

        final ModalActivity purchase = AppRun.openStartedModal(home);
        AppRun.waitFor(purchase, PurchaseOrderFragment.class);
        // The button turns enabled once the product has loaded from the server.
        AppRun.idleUntil("wifi product", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return purchase.findViewById(R.id.btnPurchaseOrder).isEnabled();
            }
        }, 20000);
        assertTrue(AppRun.texts(purchase.findViewById(R.id.txtPurchaseProduct)).get(0).contains("Korea Wi-Fi day pass"));
        return purchase;
    }

    private CouponCategoryFragment openCouponTab() throws Exception {
        home.findViewById(R.id.tabCoupon).performClick();
        return AppRun.waitFor(home, CouponCategoryFragment.class);
    }

    /** Taps the advertiser's logo; returns the CouponList modal it opens. */
    private ModalActivity openAdvertiser(CouponCategoryFragment coupons, String title) throws Exception {
        // The name's text view and the logo share a parent, so the logo is found beside the name.
        View advertiser = find(coupons.getView(), title);
        ((ViewGroup) advertiser.getParent()).findViewById(R.id.imageAdvertiserLogo).performClick();
        ModalActivity modal = AppRun.openStartedModal(home);
        AppRun.waitFor(modal, CouponListFragment.class);
        return modal;
    }

    // ------------------------------------------------------------------ helpers

    private static TIAApplication app() {
        // The Robolectric application is the app's own class, which holds the component.
        return (TIAApplication) RuntimeEnvironment.getApplication();
    }

    private static com.galdanex.core.internal.di.components.ApplicationComponent component() {
        return app().getAppComponent();
    }

    private static TIAFileService fileService() {
        return component().fileService();
    }

    private static File file(String uri) {
        // The file service returns URIs; the path part is the file on disk.
        return new File(Uri.parse(uri).getPath());
    }

    private static Calendar dayFromToday(int days) {
        // Today's calendar moved by whole days: -1 is yesterday, 1 is tomorrow.
        return DateTimeHelper.getNextDate(Calendar.getInstance(), days);
    }

    /** A user known to the local DB only (for the rules below the screens). */
    private static TIADao localUser() {
        // Sets the user id straight on the service and sets up the local DB for it, with no server
        // sign-up.
        TIAService service = component().service();
        service.userID = "+8613900000000";
        dao().checkDBUpdateAndInitValue(service.userID);
        return dao();
    }

    /** The free-order presenter on a started spice manager, talking to the server, with the view. */
    private FreeWifiOrderPresenter presenter(TIADao dao, IFreeWifiOrderView view) throws Exception {
        // Points the app at the server and binds the spice service before the manager starts; the
        // caller must stop spiceManager.
        AppRun.pointAtServer();
        AppRun.bindSpiceService();
        spiceManager = new TIASpiceManager();
        spiceManager.start(RuntimeEnvironment.getApplication());
        // Built by hand from the app's component, so it uses the same service, file service and
        // options as the screens.
        FreeWifiOrderPresenter presenter = new FreeWifiOrderPresenter(spiceManager, component().service(),
                fileService(), component().options(), dao);
        presenter.setContext(RuntimeEnvironment.getApplication());
        presenter.setView(view);
        return presenter;
    }

    private static long insertTour(TIADao dao, int startDay, int endDay) {
        // A tour with status "R", open to wifi orders and marked paid, dated at midnight on the
        // given days.
        Tours tour = new Tours();
        tour.setTitle("Trip");
        tour.setCountry("KR");
        tour.setDtstart(DateTimeHelper.getDateToString(dayFromToday(startDay)) + " 00:00:00");
        tour.setDtend(DateTimeHelper.getDateToString(dayFromToday(endDay)) + " 00:00:00");
        tour.setStatus("R");
        tour.setIs_available_wifi_order(1);
        tour.setIs_paid_wifi(1);
        return dao.insertTour(tour);
    }

    /**
     * A pin with status "R" valid from midnight on the given day; the insert id is kept so later
     * updateWifi calls change this row.
     */
    private static Wifi insertPin(TIADao dao, long tourId, int validDay) {
        Wifi pin = new Wifi();
        pin.setPin("0000000001");
        pin.setPin_status("R");
        pin.setPin_valid_date(DateTimeHelper.getDateToString(dayFromToday(validDay)) + " 00:00:00");
        pin.setTour_id(tourId);
        pin.setId(dao.insertWifi(pin));
        return pin;
    }

    /**
     * The flag is read right after the check returns, so the check must reach the view before
     * returning to count as offered.
     */
    private static boolean purchaseOffered(TIADao dao) {
        final boolean[] shown = {false};
        // The spice manager here is never started.
        OrdersPresenter presenter = new OrdersPresenter(new TIASpiceManager(), component().service(),
                fileService(), component().options(), dao);
        presenter.setView(new IOrdersView() {
            @Override public void hideSwipeProgress() { }
            @Override public void setOrdersAdapter(ArrayList<OrderResponse> orderResponses) { }
            @Override public void clearOrdersAdapter() { }
            @Override public void showWifiPurchaseButton(Long tourId) { shown[0] = true; }
            @Override public void showLoadingView() { }
            @Override public void hideLoadingView() { }
            @Override public void showErrorMessage(String message) { }
        });
        presenter.checkPurchaseOrderAvaiable();
        presenter.destroy();
        return shown[0];
    }

    /**
     * Abstract so each test writes callbackPaymentDone itself and overrides only the calls it
     * records.
     */
    private abstract static class FreeWifiOrderViewRecorder implements IFreeWifiOrderView {
        @Override public void showProgressDialog(String message) { }
        @Override public void dismissProgressDialog() { }
        @Override public void setProgressPercent(int percent) { }
        @Override public void showAssetDownloadFailedDialog(Throwable e, long assetId) { }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
        @Override public void showErrorMessage(String message) { }
    }

    /**
     * startDay counts hours, not days: 1 starts 3,600,000 ms from now, -1 started an hour ago.
     */
    private static OrderResponse order(String payType, String status, int startDay) {
        OrderResponse order = new OrderResponse();
        order.OrderId = "1";
        order.Title = "Trip";
        order.PaymentType = payType;
        order.OrderStatus = status;
        order.TotalFee = "0";
        order.DtStart = DateTimeHelper.getTimestampToString(System.currentTimeMillis() + startDay * 3600000L);
        return order;
    }

    private static int cancelButton(OrdersViewAdapter adapter, int position) {
        // Builds a new row each time, with no view to reuse and no parent.
        return adapter.getView(position, null, null).findViewById(R.id.btnCancelFreeWifiOrder).getVisibility();
    }

    private static View row(ListView list, int position) {
        // A fresh view from the adapter with the list as parent, not the on-screen child.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Waits for an exact count; the adapter stays null until the fragment sets it.
     */
    private static void waitForRows(final ListView list, final int count) throws Exception {
        AppRun.idleUntil(count + " order rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        }, 20000);
    }

    private static AlertDialog latestDialog() {
        // The latest dialog, cast to the support AlertDialog the app shows.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static View positiveButton(AlertDialog dialog) {
        return dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    private static String message(AlertDialog dialog) {
        // Null when the dialog has no message view.
        TextView view = (TextView) dialog.findViewById(android.R.id.message);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Each call takes started services off the queue, so a service read here is gone for later
     * calls; reading stops at the first match.
     */
    private boolean alarmMessageSent(int message) {
        String text = home.getString(message);
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (text.equals(i.getStringExtra("message"))) return true;
        }
        return false;
    }

    /**
     * Depth first; returns the first ViewPager found, or null.
     */
    private static ViewPager bannerPager(View root) {
        if (root instanceof ViewPager) return (ViewPager) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ViewPager found = bannerPager(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth first; returns the first text view whose text equals the given string exactly.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A free order made at the server for this user (as from another phone), days from today. */
    private void serverFreeOrder(int startDay, int endDay) throws Exception {
        // The order's days go in as a JSON comment with dtstart and dtend at midnight.
        String comment = "{\"dtstart\":\"" + DateTimeHelper.getDateToString(dayFromToday(startDay)) + " 00:00:00\","
                + "\"dtend\":\"" + DateTimeHelper.getDateToString(dayFromToday(endDay)) + " 00:00:00\"}";
        // Prepare makes the order; its answer carries the order id the pin request needs.
        String answer = post("/v3/free/order/prepare", "loginId", userId, "countryCode", "KR", "countryName", "Korea", "comment", comment);
        // Pulls the digits of order_id from the answer text: an answer with "order_id":"42" gives
        // "42".
        String orderId = answer.replaceAll(".*\"order_id\":\"([0-9]+)\".*", "$1");
        post("/v3/free/pin/request", "loginId", userId, "orderId", orderId);
    }
}
