/*
 * Runs the account flows end to end under Robolectric. Each test starts HomeActivity against the
 * local ApiServer through AppRun, presses views on the login, sign-up, forgot-password and More
 * screens, and then checks what TIAService, TIAFileService and the DAO hold. Modals are driven
 * with openModal, closeModal and resumeHome, and tracked in home and started, all inherited from
 * HomeWithModals; a modal must be finished and closed, and HomeActivity resumed, before the next
 * screen is driven. Waits poll Callables through AppRun.idleUntil with a 20-second limit. Within
 * one test, stored state survives stopHome, so tests clear in-memory fields to imitate a new
 * process.
 */
package com.galdanex.core.jobs;

import static com.galdanex.core.AppRun.PASSWORD;
import static com.galdanex.core.AppRun.dao;
import static com.galdanex.core.AppRun.logIn;
import static com.galdanex.core.AppRun.newNumber;
import static com.galdanex.core.AppRun.register;
import static com.galdanex.core.AppRun.typeLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.TIAApplication;
import com.galdanex.core.AppRun;
import com.galdanex.core.R;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.model.service.ServiceConfigResponse;
import com.galdanex.core.view.activity.HomeActivity;
import com.galdanex.core.view.activity.ModalActivity;
import com.galdanex.core.view.activity.WiFiHelpIntroActivity;
import com.galdanex.core.view.fragment.AppInfoFragment;
import com.galdanex.core.view.fragment.AppMainFragment;
import com.galdanex.core.view.fragment.CalMonthFragment;
import com.galdanex.core.view.fragment.FreeWifiOrderFragment;
import com.galdanex.core.view.fragment.LoginFragment;
import com.galdanex.core.view.fragment.MoreFragment;
import com.galdanex.core.view.fragment.OrdersFragment;
import com.galdanex.core.view.fragment.WifiFragment;
import com.galdanex.core.view.fragment.WifiHistoryFragment;
import com.galdanex.core.wifi.URLRedirectChecker;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.quasano.network.FTRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import de.greenrobot.event.EventBus;

/**
 * The start and account jobs A1-A8 (docs/jobs.md), each from HomeActivity's start to its end
 * against the API stand-in, then the rules they rest on. A modal opened from HomeActivity pauses
 * and stops it, and its result reaches HomeActivity as it restarts, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends HomeWithModals {

    // ------------------------------------------------------------------ jobs

    @Test
    public void a1_freshStartStoresConfigAndShowsLogin_storedUserGoesToMain() throws Exception {
        // On a fresh start, Login shows, the maintenance config has been written by fileService,
        // and the bottom bar is hidden.
        HomeActivity activity = startHome();
        print("A1 fresh", AppRun.waitFor(activity, LoginFragment.class).getView());
        assertNotNull(fileService().getMaintenanceConfig());
        assertEquals(View.GONE, activity.findViewById(R.id.bottomBar).getVisibility());

        String id = register();
        logIn(activity, id, PASSWORD);
        stopHome();
        // Clearing the in-memory login flag means the restart can reach AppMainFragment only by
        // reading the stored user.
        service().mLoggedIn = false; // a new process keeps only what was stored

        print("A1 stored user", AppRun.waitFor(startHome(), AppMainFragment.class).getView());
        assertTrue(service().isLoggedIn());
        assertEquals(id, service().userID);
    }

    @Test
    public void a2_logInShowsMainOnceWithBottomBarAndInitialisesTheDb() throws Exception {
        HomeActivity activity = startHome();
        String id = register();
        // The counter receives each ShowTIAAppMainFragmentEvent posted during login, and it is
        // unregistered in finally so a failed login cannot leave it subscribed for later tests.
        MainCounter counter = new MainCounter();
        EventBus.getDefault().register(counter);
        try {
            logIn(activity, id, PASSWORD);
            // Idling before the unregister lets events still queued after login reach the counter,
            // so a second show would be counted.
            AppRun.idle();
        } finally {
            EventBus.getDefault().unregister(counter);
        }
        print("A2", activity.getWindow().getDecorView());
        assertEquals("main screen shown once", 1, counter.count);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomBar).getVisibility());
        assertEquals(id, fileService().getOfflineUserId());
        // The presence of this config key is what shows the database was initialised for the user.
        assertNotNull(dao().getConfigDataByKey("is_coupon_download_complete"));
    }

    @Test
    public void a3_signUpWithOtpEndsLoggedInOnMain() throws Exception {
        HomeActivity activity = startHome();
        String id = newNumber();
        // The helper leaves the Verification modal open with an OTP already issued; its form must
        // show the number being signed up.
        ActivityController<ModalActivity> verify = signupOtpRequested(activity, id);
        View otpForm = AppRun.shown(verify.get()).getView();
        assertTrue(AppRun.texts(otpForm).toString(), AppRun.texts(otpForm).contains(id));
        print("A3 verification", otpForm);
        ((EditText) otpForm.findViewById(R.id.editOTP)).setText(AppRun.server.issuedOtp(id));
        // The OTP typed on the line above is the one the server recorded for this id, so the
        // verification succeeds without reading any message.
        otpForm.findViewById(R.id.buttonSignupVerification).performClick();
        AppRun.idleUntil("signup success dialog", dialogShown(), 20000);
        // Confirming the success dialog finishes the modal; closing it and resuming HomeActivity
        // delivers the result that leads to the main screen.
        confirmDialog();
        waitFinished(verify);
        closeModal(verify);
        resumeHome();

        print("A3 end", AppRun.waitFor(activity, AppMainFragment.class).getView());
        assertTrue(service().isLoggedIn());
        assertEquals(id, fileService().getOfflineUserId());
        assertNotNull(dao().getConfigDataByKey("is_coupon_download_complete"));
    }

    @Test
    public void a4_forgotPasswordSetsANewPasswordThatLogsIn() throws Exception {
        HomeActivity activity = startHome();
        String id = register();
        ActivityController<ModalActivity> step2 = forgotPasswordOtpRequested(activity, id);
        View form = AppRun.shown(step2.get()).getView();
        ((EditText) form.findViewById(R.id.editOTP)).setText(AppRun.server.issuedOtp(id));
        form.findViewById(R.id.btnForgotPasswordVerification).performClick();
        waitFinished(step2);
        closeModal(step2);

        // After step 2 finishes, the next modal is again opened with code 12, and this time it
        // shows the new-password form.
        ActivityController<ModalActivity> step3 = openModal(12);
        form = AppRun.shown(step3.get()).getView();
        ((EditText) form.findViewById(R.id.editNewPassword)).setText("newpass7");
        form.findViewById(R.id.btnChangePassword).performClick();
        waitFinished(step3);
        closeModal(step3);
        resumeHome();

        // The old password must now yield "Wrong password" on screen before the new one is used to
        // log in.
        typeLogin(activity, id, PASSWORD);
        AppRun.idleUntil("wrong password message", screenShows(activity, "Wrong password"), 20000);
        print("A4 old password", activity.getWindow().getDecorView());
        logIn(activity, id, "newpass7");
    }

    @Test
    public void a5_logOutFromMoreRemovesTheUserAndShowsLogin() throws Exception {
        HomeActivity activity = startHome();
        logIn(activity, register(), PASSWORD);
        tab(activity, R.id.tabMore);
        // Logout is reached from the More tab, which appears only after login.
        AppRun.waitFor(activity, MoreFragment.class).getView().findViewById(R.id.btnLogout).performClick();

        print("A5", AppRun.waitFor(activity, LoginFragment.class).getView());
        assertFalse(service().isLoggedIn());
        assertTrue(TextUtils.isEmpty(fileService().getOfflineUserId()));
        assertEquals(View.GONE, activity.findViewById(R.id.bottomBar).getVisibility());
        // A restart after logout lands on Login again, so logout also removed the stored user.
        stopHome();
        AppRun.waitFor(startHome(), LoginFragment.class);
    }

    @Test
    public void a6_mainTapsSwitchTabsAndMoreShowsABadgeForANewerVersion() throws Exception {
        // A separate server whose config names version "2"; the finally block stops it even when
        // an assertion fails.
        ApiServer newer = serverNamingVersion("2");
        try {
            HomeActivity activity = startHome(newer);
            logIn(activity, register(newer), PASSWORD);
            print("A6", activity.findViewById(R.id.bottomBar));
            // The More tab's texts include "1", the badge for a newer version than the installed
            // one.
            assertTrue(AppRun.texts(activity.findViewById(R.id.tabMore)).contains("1"));

            AppRun.shown(activity).getView().findViewById(R.id.imgAppMainFreeWifiOrder).performClick();
            AppRun.waitFor(activity, FreeWifiOrderFragment.class);
            tab(activity, R.id.tabHome);
            AppRun.waitFor(activity, AppMainFragment.class).getView().findViewById(R.id.txtAppMainWifiAuth).performClick();
            AppRun.waitFor(activity, WifiFragment.class);
        } finally {
            newer.stop();
        }
    }

    @Test
    public void a7_moreRowsOpenTheirScreens() throws Exception {
        HomeActivity activity = startHome();
        logIn(activity, register(), PASSWORD);
        tab(activity, R.id.tabMore);
        View more = AppRun.waitFor(activity, MoreFragment.class).getView();

        // The three arrays run in parallel: the row to click, the modal code it opens, and the
        // fragment class that modal must show. Each pass backs out of the modal, closes it and
        // resumes HomeActivity, so the next row is clicked with More in front again.
        int[] rows = {R.id.llayMoreMenuOrder, R.id.llayMoreMenuWifiLog, R.id.llayMoreMenuAppVersion};
        int[] codes = {7, 14, 15};
        Class<?>[] screens = {OrdersFragment.class, WifiHistoryFragment.class, AppInfoFragment.class};
        for (int i = 0; i < rows.length; i++) {
            more.findViewById(rows[i]).performClick();
            ActivityController<ModalActivity> modal = openModal(codes[i]);
            assertTrue(screens[i].isInstance(AppRun.shown(modal.get())));
            print("A7 " + screens[i].getSimpleName(), modal.get().getWindow().getDecorView());
            modal.get().onBackPressed();
            closeModal(modal);
            resumeHome();
        }

        // Unlike the other rows, Wi-Fi help starts WiFiHelpIntroActivity through an intent. The
        // test takes that intent, builds the activity from it, and adds it to started.
        more.findViewById(R.id.llayMoreMenuWifiHelp).performClick();
        AppRun.idle();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WiFiHelpIntroActivity.class.getName(), help.getComponent().getClassName());
        ActivityController<WiFiHelpIntroActivity> intro = Robolectric.buildActivity(WiFiHelpIntroActivity.class, help).setup();
        started.add(intro);
        AppRun.idle();
        print("A7 help", intro.get().getWindow().getDecorView());
        assertTrue(AppRun.texts(intro.get().getWindow().getDecorView()).contains(activity.getString(R.string.wifi_help_page1_title)));

        // The calendar row switches HomeActivity itself to CalMonthFragment instead of opening a
        // modal.
        more.findViewById(R.id.llayMoreMenuCalendar).performClick();
        print("A7 calendar", AppRun.waitFor(activity, CalMonthFragment.class).getView());
    }

    @Test
    public void a8_appInfoShowsVersionAndIconFromTheManifest() throws Exception {
        HomeActivity activity = startHome();
        logIn(activity, register(), PASSWORD);
        tab(activity, R.id.tabMore);
        AppRun.waitFor(activity, MoreFragment.class).getView().findViewById(R.id.llayMoreMenuAppVersion).performClick();

        ActivityController<ModalActivity> info = openModal(15);
        View view = AppRun.shown(info.get()).getView();
        print("A8", info.get().getWindow().getDecorView());
        String version = ((TextView) view.findViewById(R.id.txtAppCurrentVersion)).getText().toString();
        // The version label must end with " 1.0", the logo must have a drawable, and the
        // store-link button must be disabled.
        assertTrue(version, version.endsWith(" 1.0"));
        assertNotNull(((ImageView) view.findViewById(R.id.imgAppLogo)).getDrawable());
        assertFalse(view.findViewById(R.id.btnAppStoreLink).isEnabled());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void loginChecksItsFieldsBeforeSending() throws Exception {
        HomeActivity activity = startHome();
        LoginFragment login = AppRun.waitFor(activity, LoginFragment.class);
        EditText phone = (EditText) login.getView().findViewById(R.id.editLoginId);
        EditText password = (EditText) login.getView().findViewById(R.id.editLoginPassword);
        String required = activity.getString(R.string.error_field_required);

        // Only the three-character prefix is typed, the part other helpers strip with
        // substring(3), so the number field counts as empty and shows the required-field error.
        typeLogin(activity, "+86", "x");
        assertEquals(required, String.valueOf(phone.getError()));

        typeLogin(activity, newNumber(), "");
        assertEquals(required, String.valueOf(password.getError()));

        // With both fields filled, the request reaches the server; the number was never
        // registered, so "Unknown account" shows and the user stays logged out.
        typeLogin(activity, newNumber(), PASSWORD);
        AppRun.idleUntil("unknown account message", screenShows(activity, "Unknown account"), 20000);
        assertFalse(service().isLoggedIn());
    }

    @Test
    public void signupChecksNumberPasswordLengthAndMatch() throws Exception {
        AppRun.waitFor(startHome(), LoginFragment.class).getView().findViewById(R.id.buttonSignup).performClick();
        ActivityController<ModalActivity> signup = openModal(0);
        View form = AppRun.shown(signup.get()).getView();
        EditText phone = (EditText) form.findViewById(R.id.editDevicePhoneNumber);
        EditText password = (EditText) form.findViewById(R.id.editPassword);
        EditText confirm = (EditText) form.findViewById(R.id.editConfirmPassword);

        // Each case holds the number, password, confirmation, the field expected to carry the
        // error, and the name of the string resource for that error.
        String[][] cases = {
                {"12345678901", PASSWORD, PASSWORD, "phone", "error_invalid_mobilephonenumber"},
                {newNumber().substring(3), "abc", "abc", "password", "error_password_length"},
                {newNumber().substring(3), PASSWORD, "secret2", "confirm", "error_invalid_password"},
        };
        for (String[] c : cases) {
            // Errors are cleared before each pass so that a leftover error from an earlier case
            // cannot satisfy the assertion.
            phone.setError(null);
            password.setError(null);
            confirm.setError(null);
            phone.setText(c[0]);
            password.setText(c[1]);
            confirm.setText(c[2]);
            form.findViewById(R.id.buttonSignup).performClick();
            AppRun.idle();
            EditText field = c[3].equals("phone") ? phone : c[3].equals("password") ? password : confirm;
            // The resource is looked up by its name from the case row; a missing name yields 0,
            // and getString then throws.
            int res = signup.get().getResources().getIdentifier(c[4], "string", signup.get().getPackageName());
            assertEquals(c[4], signup.get().getString(res), String.valueOf(field.getError()));
        }
        // None of the invalid forms may have led to a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signupOtpExpiresAfter120sAndCanBeSentAgain() throws Exception {
        String id = newNumber();
        ActivityController<ModalActivity> verify = signupOtpRequested(startHome(), id);
        TextView timer = (TextView) AppRun.shown(verify.get()).getView().findViewById(R.id.txtOTPTimerMessage);
        String first = AppRun.server.issuedOtp(id);
        assertNotNull(first);
        // Pausing and resuming the modal checks that the countdown still runs once the screen
        // comes back.
        verify.pause().resume(); // the user leaves the screen for a moment

        // The main looper clock is moved 121 seconds ahead, past the 120-second window, and the
        // test then polls until the server has dropped the OTP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        AppRun.idleUntil("OTP expired at the server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.server.issuedOtp(id) == null;
            }
        }, 20000);
        assertEquals(verify.get().getString(R.string.signup_verification_no_recevied_otp), timer.getText().toString());

        // Tapping the expired timer asks for confirmation; after that a new OTP is requested, and
        // the timer stays unclickable while it counts down.
        timer.performClick();
        confirmDialog();
        AppRun.idleUntil("the countdown again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !timer.isClickable();
            }
        }, 20000);
        assertNotNull(AppRun.server.issuedOtp(id));
    }

    @Test
    public void forgotPasswordTimerStopsWhenItsModalIsClosed() throws Exception {
        HomeActivity activity = startHome();
        String id = register();
        ActivityController<ModalActivity> step2 = forgotPasswordOtpRequested(activity, id);

        // Backing out of step 2 before expiry and then letting 121 seconds pass must leave the
        // issued OTP on the server, since the closed screen sent no expiry.
        step2.get().onBackPressed();
        closeModal(step2);
        resumeHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));

        assertTrue(AppRun.shown(activity) instanceof LoginFragment);
        assertNotNull("no expiry was sent for a closed screen", AppRun.server.issuedOtp(id));
    }

    @Test
    public void offlineStartUsesTheStoredConfig() throws Exception {
        AppRun.waitFor(startHome(), LoginFragment.class);
        stopHome();
        // Dropping the in-memory config leaves only the stored copy for the next start to use.
        service().setMaintenanceConfig(null); // a new process keeps only what was stored

        // HomeActivity is started by hand with the redirect-check URL replaced; it must still
        // reach Login and hold a config equal to the stored one.
        AppRun.pointAtServer();
        System.setProperty(URLRedirectChecker.CHECK_URL_PROPERTY, "http://127.0.0.1:9/generate_204");
        AppRun.bindSpiceService();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        started.add(home);
        AppRun.waitFor(home.get(), LoginFragment.class);

        assertNotNull(service().getMaintenanceConfig());
        assertEquals(fileService().getMaintenanceConfig().user_agent, service().getMaintenanceConfig().user_agent);
    }

    @Test
    public void aResponseReadForTheDebugLogIsStillParsed() throws Exception {
        AppRun.waitFor(startHome(), LoginFragment.class);
        // With debugLogResponse set and a real NetHttpTransport factory, the response body is read
        // for the log and must still parse into the same user_agent.
        FTRequest<ServiceConfigResponse> request = service().getMaintenanceRequest();
        request.debugLogResponse = true;
        request.setHttpRequestFactory(new NetHttpTransport().createRequestFactory()); // as the spice service does

        assertEquals(fileService().getMaintenanceConfig().user_agent, request.loadDataFromNetwork().user_agent);
    }

    // ------------------------------------------------------------------ helpers


    private HomeActivity startHome() throws Exception {
        // Recording the controller in home and in started lets stopHome and the inherited modal
        // helpers find it.
        home = AppRun.startHome();
        started.add(home);
        return home.get();
    }

    /** Starts as startHome does, but against the given stand-in instance. */
    private HomeActivity startHome(ApiServer server) throws Exception {
        // Follows AppRun's start, but points tia.api.base and the redirect-check URL at this
        // server's port before the spice service is bound.
        AppRun.pointAtServer();
        String base = "http://127.0.0.1:" + server.getPort();
        System.setProperty("tia.api.base", base);
        System.setProperty(URLRedirectChecker.CHECK_URL_PROPERTY, base + "/generate_204");
        AppRun.bindSpiceService();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        started.add(home);
        AppRun.idle();
        return home.get();
    }

    /** The app is closed: HomeActivity goes away; what the app stored stays. */
    private void stopHome() {
        // Pause, stop and destroy run in lifecycle order, and the controller is then removed from
        // started.
        home.pause().stop().destroy();
        started.remove(home);
    }

    /**
     * Polls isFinishing, which turns true once the modal calls finish.
     */
    private static void waitFinished(final ActivityController<ModalActivity> modal) throws Exception {
        AppRun.idleUntil("the modal to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return modal.get().isFinishing();
            }
        }, 20000);
    }

    private static Callable<Boolean> dialogShown() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The latest dialog may already be dismissed, so it also has to be showing.
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing();
            }
        };
    }

    /** Taps OK on the dialog on screen. */
    private static void confirmDialog() throws Exception {
        AppRun.idleUntil("a dialog", dialogShown(), 20000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
    }

    private static Callable<Boolean> screenShows(final HomeActivity activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A substring match against every text in the decor view, so a message counts even
                // when it is part of a longer string.
                for (String t : AppRun.texts(activity.getWindow().getDecorView())) {
                    if (t.contains(text)) return true;
                }
                return false;
            }
        };
    }

    /** Prints what the screen shows, for the record of the run. */
    private static void print(String job, View view) {
        System.out.println(job + ": " + AppRun.texts(view));
    }

    private static void tab(HomeActivity activity, int tabId) {
        activity.findViewById(tabId).performClick();
        AppRun.idle();
    }

    private static TIAService service() {
        return ((TIAApplication) RuntimeEnvironment.getApplication()).getAppComponent().service();
    }

    private static TIAFileService fileService() {
        return ((TIAApplication) RuntimeEnvironment.getApplication()).getAppComponent().fileService();
    }

    /** An instance of the stand-in whose service config names the given latest version code. */
    private static ApiServer serverNamingVersion(String versionCode) throws Exception {
        // Copies coupons.json and products.json as they are and rewrites only the Android version
        // in services.json. The assertFalse fails early if that text no longer matches, and port 0
        // lets the server choose a free port, which startHome(server) reads back with getPort.
        File from = new File("stubs/api-server/data");
        File dir = Files.createTempDirectory("api-data").toFile();
        Files.copy(new File(from, "coupons.json").toPath(), new File(dir, "coupons.json").toPath());
        Files.copy(new File(from, "products.json").toPath(), new File(dir, "products.json").toPath());
        String services = new String(Files.readAllBytes(new File(from, "services.json").toPath()), "UTF-8");
        String changed = services.replace("\"Android\": \"1\"", "\"Android\": \"" + versionCode + "\"");
        assertFalse(services.equals(changed));
        Files.write(new File(dir, "services.json").toPath(), changed.getBytes("UTF-8"));
        return ApiServer.start(0, dir);
    }

    /** Counts the requests to show the main screen. */
    public static class MainCounter {
        /**
         * Package-private, and read directly by a2 after unregistering.
         */
        int count;

        /**
         * greenrobot EventBus 2 calls public methods named onEvent for events of their parameter
         * type.
         */
        public void onEvent(ResultEvent.ShowTIAAppMainFragmentEvent event) {
            count++;
        }
    }

    /** Login → Sign up → the number and password typed and the OTP requested; returns Verification, opened. */
    private ActivityController<ModalActivity> signupOtpRequested(HomeActivity activity, String id) throws Exception {
        // The number is typed without its three-character prefix. The signup modal must finish
        // after its dialog is confirmed, and it is closed before the Verification modal opens with
        // code 1.
        AppRun.waitFor(activity, LoginFragment.class).getView().findViewById(R.id.buttonSignup).performClick();
        ActivityController<ModalActivity> signup = openModal(0);
        View form = AppRun.shown(signup.get()).getView();
        ((EditText) form.findViewById(R.id.editDevicePhoneNumber)).setText(id.substring(3));
        ((EditText) form.findViewById(R.id.editPassword)).setText(PASSWORD);
        ((EditText) form.findViewById(R.id.editConfirmPassword)).setText(PASSWORD);
        form.findViewById(R.id.buttonSignup).performClick();
        confirmDialog();
        waitFinished(signup);
        closeModal(signup);
        return openModal(1);
    }

    /** Login → Forgot password → the number typed and the OTP requested; returns step 2, opened. */
    private ActivityController<ModalActivity> forgotPasswordOtpRequested(HomeActivity activity, String id) throws Exception {
        // Mirrors the sign-up helper: the forgot-password modal opens with code 11, it must finish
        // after its dialog, and step 2 then opens with code 12.
        AppRun.waitFor(activity, LoginFragment.class).getView().findViewById(R.id.buttonForgotPassword).performClick();
        ActivityController<ModalActivity> step1 = openModal(11);
        View form = AppRun.shown(step1.get()).getView();
        ((EditText) form.findViewById(R.id.editSignupId)).setText(id.substring(3));
        form.findViewById(R.id.btnRequestOTP).performClick();
        confirmDialog();
        waitFinished(step1);
        closeModal(step1);
        return openModal(12);
    }
}
