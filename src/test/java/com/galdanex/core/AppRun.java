package com.galdanex.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.TIAApplication;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.fragment.AppMainFragment;
import com.galdanex.core.view.fragment.FreeWifiOrderFragment;
import com.galdanex.core.view.fragment.LoginFragment;

import com.galdanex.core.view.activity.HomeActivity;
import com.galdanex.core.view.activity.ModalActivity;
import com.galdanex.core.wifi.URLRedirectChecker;
import com.octo.android.robospice.Jackson2GoogleHttpClientSpiceService;
import com.octo.android.robospice.SpiceService;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.date.DayPickerView;
import com.wdullaer.materialdatetimepicker.date.MonthView;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * Runs the app the way its host does: the API stand-in on a loopback port, the RoboSpice service bound, HomeActivity started and the main
 * looper idled while requests run on their own threads.
 */
public final class AppRun {

    public static ApiServer server;

    private AppRun() {
    }

    /**
     * Points the app at the API stand-in: the one a run names with the system property
     * tia.run.server (tools/start.sh), else one started in-process once per JVM on a free port.
     */
    public static synchronized void pointAtServer() throws Exception {
        String base = System.getProperty("tia.run.server");
        if (base == null) {
            if (server == null) {
                server = ApiServer.start(0, new File("stubs/api-server/data"));
            }
            base = "http://127.0.0.1:" + server.getPort();
        }
        System.setProperty("tia.api.base", base);
        System.setProperty(URLRedirectChecker.CHECK_URL_PROPERTY, base + "/generate_204");
    }

    /** The host's part of a bind: creates the spice service and hands its binder to binders of it. */
    public static void bindSpiceService() {
        Application app = RuntimeEnvironment.getApplication();
        SpiceService service = Robolectric.buildService(Jackson2GoogleHttpClientSpiceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, Jackson2GoogleHttpClientSpiceService.class), service.onBind(null));
    }

    /** Starts HomeActivity as the launcher does, with the server and the spice service ready. */
    public static ActivityController<HomeActivity> startHome() throws Exception {
        // A fresh EventBus: activities of an earlier test in this JVM would still get its events.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife re-enables clicks with a message on the main looper; one lost with an
        // earlier test's looper would leave every click of this one ignored.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        pointAtServer();
        bindSpiceService();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        return controller;
    }

    /**
     * Starts the ModalActivity that the given activity asked for last (startActivityForResult),
     * as the system would; fails when it asked for none.
     */
    public static ModalActivity openStartedModal(Activity from) throws Exception {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started from " + from);
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, intent).setup().get();
        idle();
        return modal;
    }

    /** Hands the modal's result back to the activity that started it, as the system does on finish. */
    public static void returnResult(ModalActivity modal, Activity to) {
        int requestCode = modal.getIntent().getIntExtra("requestCode", -1);
        shadowOf(to).callOnActivityResult(requestCode, shadowOf(modal).getResultCode(), shadowOf(modal).getResultIntent());
        idle();
    }

    /** The password the tests' users sign up with. */
    public static final String PASSWORD = "secret1";

    /**
     * Posts a form (name, value, name, value, ...) to the API stand-in as the app does; fails unless
     * it answers success. Returns the JSON answer.
     */
    public static String post(String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tia.api.base") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            String answer = s.useDelimiter("\\A").next();
            if (!answer.contains("\"error_no\":0")) throw new AssertionError(path + " " + answer);
            return answer;
        }
    }

    /** A new China mobile number, "+86" included. */
    public static String newNumber() {
        return "+86138" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Signs a new number up at the in-process stand-in. */
    public static String register() throws Exception {
        return register(server);
    }

    /** Signs a new number up at the stand-in the app talks to, with the OTP it printed; returns the id. */
    public static String register(ApiServer server) throws Exception {
        String id = newNumber();
        post("/common/user/signup/otp/request", "signupId", id);
        post("/v3/user/signup", "signupId", id, "signupPassword", PASSWORD,
                "otp", server.issuedOtp(id), "deviceUUID", "test", "country", "CN");
        return id;
    }

    /** Types the number (after "+86") and the password on the Login screen and taps Log in. */
    public static void typeLogin(HomeActivity activity, String id, String password) throws Exception {
        View login = waitFor(activity, LoginFragment.class).getView();
        ((EditText) login.findViewById(R.id.editLoginId)).setText(id.substring(3));
        ((EditText) login.findViewById(R.id.editLoginPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        idle();
    }

    /** Logs in on the Login screen and waits for the main screen. */
    public static void logIn(HomeActivity activity, String id, String password) throws Exception {
        typeLogin(activity, id, password);
        waitFor(activity, AppMainFragment.class);
    }

    /**
     * Free wifi tab: the start and end days picked (days from today) and ordered; OK on the
     * success dialog, which starts the Orders modal.
     */
    public static void orderFreeWifi(HomeActivity home, int startDay, int endDay) throws Exception {
        home.findViewById(R.id.tabFreeWifiOrder).performClick();
        FreeWifiOrderFragment order = waitFor(home, FreeWifiOrderFragment.class);
        pickDate(home, order, R.id.btnStartDatePicker, FreeWifiOrderFragment.START_DATEPICKER, startDay);
        pickDate(home, order, R.id.btnEndDatePicker, FreeWifiOrderFragment.END_DATEPICKER, endDay);
        order.getView().findViewById(R.id.btnFreeWifiOrder).performClick();
        final String success = home.getString(R.string.wifi_order_success_message);
        idleUntil("order success dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof AlertDialog && d.isShowing()
                        && success.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString());
            }
        }, 30000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickDate(HomeActivity home, FreeWifiOrderFragment order, int button, String tag, int days) {
        order.getView().findViewById(button).performClick();
        idle();
        pickDate(home, tag, DateTimeHelper.getNextDate(Calendar.getInstance(), days));
    }

    /**
     * In the date picker the activity shows under the tag: scrolls to the day's month, taps the day,
     * lets the next layout run and taps OK.
     */
    public static void pickDate(Activity activity, String tag, Calendar day) {
        activity.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag(tag);
        View root = picker.getDialog().getWindow().getDecorView();
        frame();
        RecyclerView months = (RecyclerView) find(root, DayPickerView.class).get(0);
        int target = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
        for (int swipe = 0; swipe < 24; swipe++) {
            for (int i = 0; i < months.getChildCount(); i++) {
                MonthView month = (MonthView) months.getChildAt(i);
                if (month.getYear() * 12 + month.getMonth() == target && tapDay(months, month, day.get(Calendar.DAY_OF_MONTH))) {
                    root.findViewById(R.id.mdtp_ok).performClick();
                    idle();
                    return;
                }
            }
            MonthView first = (MonthView) months.getChildAt(0);
            months.scrollBy(0, (first.getYear() * 12 + first.getMonth() < target ? 1 : -1) * months.getHeight() / 2);
            frame();
        }
        throw new AssertionError("no day " + day.getTime() + " in the date picker");
    }

    /** Taps the day's cell where it shows in the month list. */
    private static boolean tapDay(RecyclerView months, MonthView month, int dayOfMonth) {
        for (int y = Math.max(0, -month.getTop()); y < Math.min(month.getHeight(), months.getHeight() - month.getTop()); y += 2) {
            for (int x = 0; x < month.getWidth(); x += 2) {
                if (month.getDayFromLocation(x, y) == dayOfMonth) {
                    tap(month, x, y);
                    return true;
                }
            }
        }
        return false;
    }

    /** Scrolls the list dialog to the row, taps it, lets the next layout run and taps OK. */
    public static void pickRow(MaterialDialog dialog, int index) {
        frame();
        dialog.getRecyclerView().scrollToPosition(index);
        frame();
        View row = dialog.getRecyclerView().findViewHolderForAdapterPosition(index).itemView;
        tap(row, row.getWidth() / 2f, row.getHeight() / 2f);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** A finger down and up at the point of the view, then the next layout of its window. */
    public static void tap(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        frame();
    }

    /** Runs the host's next frame: the windows' pending layouts (a dialog's first one attaches it). */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** The views of the type under the root, the root included. */
    public static List<View> find(View root, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** The app's one TIADao. */
    public static TIADao dao() {
        return ((TIAApplication) RuntimeEnvironment.getApplication()).getAppComponent().dao();
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; fails after the timeout. */
    public static void idleUntil(String what, Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** The fragment now shown in R.id.container of the activity. */
    public static Fragment shown(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until a fragment of the given class is shown in the activity's container. */
    public static <T extends Fragment> T waitFor(final FragmentActivity activity, final Class<T> type) throws Exception {
        idleUntil(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(shown(activity));
            }
        }, 20000);
        return type.cast(shown(activity));
    }

    /** The texts of the visible TextViews (buttons and fields included) under a view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t == null || t.length() == 0) t = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /**
     * Draws the activity's window into a PNG. The host draws no frames, so a replaced fragment's view
     * stays among the container's disappearing children: that transition is ended first.
     */
    public static void savePng(Activity activity, File file) throws Exception {
        ((ViewGroup) activity.findViewById(R.id.container)).clearDisappearingChildren();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
