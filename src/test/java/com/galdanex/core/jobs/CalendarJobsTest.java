/*
 * Drives the calendar screens end to end under Robolectric. Each test starts HomeActivity,
 * registers and logs in a fresh user, opens the calendar from the More tab, then adds, views,
 * edits and deletes events through the real widgets and checks the stored rows, the shown lists
 * and the scheduled alarms. Events are created through the editor modal: openEditor taps the
 * new-event control of whichever fragment is shown, and save closes the modal, resumes home and
 * reads the row back from dao(). Reminder intents are not run on their own here, so
 * runAlarmServices must replay them before any alarm assertion. openCalendar sets home, which
 * openEditor and the tests rely on, so it runs first.
 */
package com.galdanex.core.jobs;

import static com.galdanex.core.AppRun.PASSWORD;
import static com.galdanex.core.AppRun.dao;
import static com.galdanex.core.AppRun.logIn;
import static com.galdanex.core.AppRun.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.TIAApplication;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdanex.core.AppRun;
import com.galdanex.core.R;
import com.galdanex.core.adapter.CalDayTimeLineAdapter;
import com.galdanex.core.dao.Alarm;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.model.ui.DayOfWeekEventInfo;
import com.galdanex.core.receiver.EventAlarmService;
import com.galdanex.core.receiver.RestartReceiver;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.activity.HomeActivity;
import com.galdanex.core.view.activity.ModalActivity;
import com.galdanex.core.view.fragment.CalDayFragment;
import com.galdanex.core.view.fragment.CalDayViewPagerFragment;
import com.galdanex.core.view.fragment.CalMainFragment;
import com.galdanex.core.view.fragment.CalMonthFragment;
import com.galdanex.core.view.fragment.CalWeekFragment;
import com.galdanex.core.view.fragment.CalWeekViewPagerFragment;
import com.galdanex.core.view.fragment.LoginFragment;
import com.galdanex.core.view.fragment.MoreFragment;
import com.quasano.lib.colorpicker.calendarstock.ColorPickerSwatch;
import com.quasano.lib.snailcircle.model.PieChartData;
import com.quasano.lib.snailcircle.model.SliceValue;
import com.quasano.lib.snailcircle.view.PieChartView;
import com.quasano.utils.FTUtils;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.DateGridFragment;

import hirondelle.date4j.DateTime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The calendar jobs L1-L9 (docs/jobs.md) from the app's start: a new user logs in, opens More →
 * Calendar and works through the calendar's own screens; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest extends HomeWithModals {

    // ------------------------------------------------------------------ jobs

    @Test
    public void l1_monthViewMarksEventDaysListsTheChosenDayAndOpensItsDayView() throws Exception {
        // The event is made for tomorrow with no reminder, so today's cell must list nothing and
        // tomorrow's exactly one row.
        HomeActivity activity = openCalendar();
        addEvent("Dentist", 1, false, 0);
        CalMonthFragment month = AppRun.waitFor(activity, CalMonthFragment.class);
        // The Caldroid grid is a child fragment of the month view, held in the llayoutCalendar
        // container.
        CaldroidFragment caldroid = (CaldroidFragment) month.getChildFragmentManager().findFragmentById(R.id.llayoutCalendar);

        // pickCell fires the grid's item listener, which refills dayList with the chosen day's
        // events; today has none.
        pickCell(caldroid, day(0));
        assertEquals(0, dayList(month).getAdapter().getCount());
        pickCell(caldroid, day(1));
        assertEquals("Dentist", ((CalendarEvents) dayList(month).getAdapter().getItem(0)).getTitle());
        // Exactly two "Dentist" texts are expected: the mark drawn in the grid cell and the row in
        // the day list. The message prints every text found, for a failure.
        assertTrue(AppRun.texts(month.getView()).toString(), count(AppRun.texts(month.getView()), "Dentist") == 2); // cell mark + list

        // Paging to the next month empties the day list even though tomorrow's event still exists.
        caldroid.getRightArrowButton().performClick();
        AppRun.idle();
        assertEquals(0, dayList(month).getAdapter().getCount());
        // Tapping the toolbar title opens the date picker; choosing tomorrow jumps back to its
        // month. The month fragment is looked up again instead of reusing the old reference.
        titleOf(activity).performClick();
        datePicker(activity, day(1));
        month = AppRun.waitFor(activity, CalMonthFragment.class);
        AppRun.idle();
        ListView list = dayList(month);
        // The row view is built from the adapter and clicked directly, so the row's own click
        // handler runs rather than the ListView item listener.
        list.getAdapter().getView(0, null, list).performClick();

        CalDayFragment dayView = AppRun.waitFor(activity, CalDayFragment.class);
        // A day view opened from the month list carries request code 3.
        assertEquals(3, dayView.getRequestCode());
        // shownDay lays the page out first, so the timeline has bound rows to read.
        assertEquals(titles(shownDay(dayView)).toString(), "[Dentist]", titles(shownDay(dayView)).toString());
    }

    @Test
    public void l2_snailCircleShowsEightDaysSelectsFlingsAndOpensADayView() throws Exception {
        // Museum is two days ahead, inside the snail circle's eight days.
        HomeActivity activity = openCalendar();
        addEvent("Museum", 2, false, 0);
        // fabMain switches from the month view to the snail circle (CalMainFragment).
        AppRun.shown(activity).getView().findViewById(R.id.fabMain).performClick();
        CalMainFragment main = AppRun.waitFor(activity, CalMainFragment.class);
        PieChartView chart = (PieChartView) main.getView().findViewById(R.id.chart);
        List<SliceValue> slices = sliceValues(chart);
        // Slices run one per day, index 0 being the start day and index 7 the seventh day after,
        // matched by the key string.
        assertEquals(8, slices.size());
        assertEquals(key(day(0)), slices.get(0).getEventDayInfo());
        assertEquals(key(day(7)), slices.get(7).getEventDayInfo());
        assertTrue(AppRun.texts(main.getView()).contains("Museum"));

        // Tapping slice 2 makes that day the app-wide selected date stored in options, which the
        // check reads back.
        tapSlice(chart, 2);
        assertEquals(key(day(2)), key(selectedDate()));

        // The fling turns the circle back one span: the new first slice is eight days before
        // today.
        fling(chart);
        main = AppRun.waitFor(activity, CalMainFragment.class);
        // The chart is looked up again because the fragment was fetched anew after the fling.
        assertEquals(key(day(-8)), sliceValues((PieChartView) main.getView().findViewById(R.id.chart)).get(0).getEventDayInfo());

        titleOf(activity).performClick();
        // Choosing tomorrow in the date picker restarts the circle on tomorrow, so its first slice
        // is day(1).
        datePicker(activity, day(1));
        main = AppRun.waitFor(activity, CalMainFragment.class);
        AppRun.idle();
        assertEquals(key(day(1)), sliceValues((PieChartView) main.getView().findViewById(R.id.chart)).get(0).getEventDayInfo());
        // The column holding Museum is found by content, not by position among the day columns.
        ListView column = firstListWith(main.getView(), "Museum");
        column.getAdapter().getView(0, null, column).performClick();
        CalDayFragment dayView = AppRun.waitFor(activity, CalDayFragment.class);
        // A day view opened from the snail circle's columns carries request code 2.
        assertEquals(2, dayView.getRequestCode());
        assertEquals("[Museum]", titles(shownDay(dayView)).toString());
    }

    @Test
    public void l3_weekViewShowsTheStripTheDaysEventsSwipesAndOpensADayView() throws Exception {
        HomeActivity activity = openCalendar();
        // Ferry is today, so today's strip row must list it.
        addEvent("Ferry", 0, false, 0);
        AppRun.shown(activity).getView().findViewById(R.id.fabWeek).performClick();
        CalWeekFragment week = AppRun.waitFor(activity, CalWeekFragment.class);
        ViewPager pager = (ViewPager) week.getView().findViewById(R.id.viewpagerWeekView);
        CalWeekViewPagerFragment page = (CalWeekViewPagerFragment) shownPage(week, pager);
        ListView strip = page.getListViewWeekDays();
        // The strip has one row per weekday.
        assertEquals(7, strip.getAdapter().getCount());

        // row stays -1 unless some strip row carries today's key; each row's dateTime is compared
        // with key(day(0)).
        int row = -1;
        for (int i = 0; i < 7; i++) {
            if (key(day(0)).equals(((DayOfWeekEventInfo) strip.getAdapter().getItem(i)).dateTime)) row = i;
        }
        assertTrue("today is in this week's strip", row >= 0);
        // Unlike the month list, the strip reacts through the ListView item listener, so
        // performItemClick is used.
        strip.performItemClick(strip.getAdapter().getView(row, null, strip), row, row);
        AppRun.idle();
        ListView events = page.getmListViewWeekDayEvents();
        assertEquals("Ferry", ((CalendarEvents) events.getAdapter().getItem(0)).getTitle());

        // The toolbar title names the shown week; it is kept to prove a swipe changes it.
        String title = titleOf(activity).getText().toString();
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        AppRun.idle();
        assertTrue(!title.equals(titleOf(activity).getText().toString()));
        // Swiping back shows the same week, so the row index found above still points at today.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        AppRun.idle();

        // The page fragment is fetched again because shownPage resolves by the pager's current
        // item.
        page = (CalWeekViewPagerFragment) shownPage(week, pager);
        strip = page.getListViewWeekDays();
        strip.performItemClick(strip.getAdapter().getView(row, null, strip), row, row);
        AppRun.idle();
        events = page.getmListViewWeekDayEvents();
        events.performItemClick(events.getAdapter().getView(0, null, events), 0, 0);
        CalDayFragment dayView = AppRun.waitFor(activity, CalDayFragment.class);
        // A day view opened from the week's event list carries request code 4.
        assertEquals(4, dayView.getRequestCode());
        assertEquals("[Ferry]", titles(shownDay(dayView)).toString());
    }

    @Test
    public void l4_dayViewShowsTheTimelineSwipesAndBackReturnsToTheCaller() throws Exception {
        HomeActivity activity = openCalendar();
        // Two events on consecutive days let a one-page swipe in the day view show the other one.
        addEvent("Lunch", 1, false, 0);
        addEvent("Opera", 2, false, 0);
        CalMonthFragment month = AppRun.waitFor(activity, CalMonthFragment.class);
        pickCell((CaldroidFragment) month.getChildFragmentManager().findFragmentById(R.id.llayoutCalendar), day(1));
        ListView list = dayList(month);
        list.getAdapter().getView(0, null, list).performClick();
        CalDayFragment dayView = AppRun.waitFor(activity, CalDayFragment.class);
        assertEquals("[Lunch]", titles(shownDay(dayView)).toString());

        ViewPager pager = (ViewPager) dayView.getView().findViewById(R.id.viewpagerDayView);
        // Each pager step moves the day view one day and updates the app-wide selected date.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        AppRun.idle();
        assertEquals("[Opera]", titles(shownDay(dayView)).toString());
        assertEquals(key(day(2)), key(selectedDate()));
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        // Two steps back from day 2 land on today, which has no events.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        AppRun.idle();
        assertEquals("[]", titles(shownDay(dayView)).toString());

        // Back leaves the day view and returns to the month view that opened it.
        activity.onBackPressed();
        AppRun.waitFor(activity, CalMonthFragment.class);
    }

    @Test
    public void l5_addFromEachViewStoresTheEventAndTheCallerShowsIt() throws Exception {
        HomeActivity activity = openCalendar();
        AppRun.shown(activity).getView().findViewById(R.id.fabMain).performClick();
        AppRun.waitFor(activity, CalMainFragment.class);

        // Code 2 is the request code the snail circle's new-event button uses, the same code its
        // day view carries.
        ActivityController<ModalActivity> editor = openEditor(2);
        View form = AppRun.shown(editor.get()).getView();
        ((EditText) form.findViewById(R.id.editEventTitle)).setText("Harbour walk");
        form.findViewById(R.id.imageviewEventColor).performClick();
        // Swatch 0 is expected to be stored as colorString(0), the first default color in hex
        // form.
        pickSwatch(editor.get(), 0);
        form.findViewById(R.id.imageviewEventType).performClick();
        // Icon 2 in the grid is expected to store the event type "flight".
        pickIcon(AppRun.shown(editor.get()), 2);
        // Any reminder index but 0 must leave an alarm row for the event.
        pickReminder(form, 2);
        CalendarEvents walk = save(editor, "Harbour walk");
        assertEquals("flight", walk.getEvent_type());
        assertEquals(colorString(0), walk.getEvent_color());
        assertNotNull(dao().getAlarmByEventId(walk.getId()));
        assertTrue(AppRun.texts(AppRun.waitFor(activity, CalMainFragment.class).getView()).contains("Harbour walk"));

        AppRun.shown(activity).getView().findViewById(R.id.fabWeek).performClick();
        AppRun.waitFor(activity, CalWeekFragment.class);
        // From the week view the editor is asked with code 4; daysAhead 0 keeps the start date the
        // editor opened with, and all-day is ticked.
        CalendarEvents allDay = addEvent("Holiday", 0, true, 0, 4);
        assertTrue(allDay.isAllDay());
        assertTrue(AppRun.texts(AppRun.waitFor(activity, CalWeekFragment.class).getView()).contains("Holiday"));

        CalWeekFragment week = AppRun.waitFor(activity, CalWeekFragment.class);
        ListView events = ((CalWeekViewPagerFragment) shownPage(week, (ViewPager) week.getView().findViewById(R.id.viewpagerWeekView))).getmListViewWeekDayEvents();
        // The first event of the selected week day opens a day view, where the next add goes
        // through the menu item.
        events.performItemClick(events.getAdapter().getView(0, null, events), 0, 0);
        AppRun.waitFor(activity, CalDayFragment.class);
        // Code 5 is the day view's request code; the new event must appear in the day now shown.
        addEvent("Tea", 0, false, 0, 5);
        CalDayFragment dayView = AppRun.waitFor(activity, CalDayFragment.class);
        assertTrue(titles(shownDay(dayView)).toString(), titles(shownDay(dayView)).contains("Tea"));
    }

    @Test
    public void l6_l7_editAndDeleteFromTheTimelineAndTheDialog() throws Exception {
        HomeActivity activity = openCalendar();
        // Gym has reminder index 2 and Yoga none, so Gym's alarm is the only one that can be
        // armed.
        addEvent("Gym", 1, false, 2);
        addEvent("Yoga", 1, false, 0);
        // Replays the alarm service intents so Gym's alarm is actually scheduled.
        runAlarmServices();
        CalMonthFragment month = AppRun.waitFor(activity, CalMonthFragment.class);
        pickCell((CaldroidFragment) month.getChildFragmentManager().findFragmentById(R.id.llayoutCalendar), day(1));

        // L6 from the dialog (long press in the month list): modify opens the editor
        ListView list = dayList(month);
        // Row 1 of the day list is long-pressed; the dialog's text shows it is Yoga. A long press
        // opens the dialog with modify and delete buttons.
        list.getAdapter().getView(1, null, list).performLongClick();
        AppRun.idle();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.btnEventModify);
        assertTrue(AppRun.texts(dialog.getRootView()).contains("Yoga"));
        dialog.performClick();
        // The editor opened from the dialog is expected with request code 3.
        ActivityController<ModalActivity> editor = openModal(3);
        ((EditText) AppRun.shown(editor.get()).getView().findViewById(R.id.editEventTitle)).setText("Yoga class");
        save(editor, "Yoga class");

        // L6 from the timeline: a tap on a row opens the editor with code 5
        month = AppRun.waitFor(activity, CalMonthFragment.class);
        list = dayList(month);
        list.getAdapter().getView(0, null, list).performClick();
        CalDayFragment dayView = AppRun.waitFor(activity, CalDayFragment.class);
        RecyclerView timeline = shownDay(dayView);
        // The timeline position of Gym is taken from the adapter's title order, then its bound row
        // is tapped.
        timeline.findViewHolderForAdapterPosition(titles(timeline).indexOf("Gym")).itemView.performClick();
        editor = openModal(5);
        View form = AppRun.shown(editor.get()).getView();
        ((EditText) form.findViewById(R.id.editEventTitle)).setText("Gym late");
        save(editor, "Gym late");
        // Editing sends a cancel and then a new populate for Gym's reminder; the replay handles
        // both before the check.
        runAlarmServices();
        dayView = AppRun.waitFor(activity, CalDayFragment.class);
        // Timeline order puts Gym late before Yoga class.
        assertEquals("[Gym late, Yoga class]", titles(shownDay(dayView)).toString());

        // L7 from the timeline: the delete button, confirmed
        timeline = shownDay(dayView);
        // Position 1 is Yoga class; its row's delete button asks for confirmation, which confirm()
        // accepts.
        timeline.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnEventDelete).performClick();
        confirm();
        dayView = AppRun.waitFor(activity, CalDayFragment.class);
        assertEquals("[Gym late]", titles(shownDay(dayView)).toString());

        // L7 from the dialog: the event's reminder is cancelled with it
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Only Gym late's alarm remains, since the deleted Yoga class had none.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Back returns to the month view, whose list now has Gym late alone at row 0.
        activity.onBackPressed();
        month = AppRun.waitFor(activity, CalMonthFragment.class);
        list = dayList(month);
        list.getAdapter().getView(0, null, list).performLongClick();
        AppRun.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEventDelete).performClick();
        confirm();
        // The delete sends a cancel for the reminder; after the replay no alarm is left.
        runAlarmServices();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        // Both events are gone from the database and from the month list.
        assertEquals(0, dao().getAllCalEvents().size());
        assertEquals(0, dayList(AppRun.waitFor(activity, CalMonthFragment.class)).getAdapter().getCount());
    }

    @Test
    public void l8_aReminderIsScheduledNotifiesAndItsTapOpensTheEventsDay() throws Exception {
        HomeActivity activity = openCalendar();
        // Flight home is on day 3 with reminder index 2, which the check below shows to be 15
        // minutes.
        CalendarEvents event = addEvent("Flight home", 3, false, 2);
        addEvent("Taxi", 4, false, 2); // its later notification must not change where this one's tap goes
        runAlarmServices();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // getNextScheduledAlarm returns and removes the earliest alarm, Flight home's, since Taxi
        // is a day later.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Both sides are compared in whole minutes, so seconds in the start time do not matter.
        assertEquals(event.getDtstart() / 60000 - 15, alarm.triggerAtTime / 60000); // 15 minutes before

        alarm.operation.send();
        // The next alarm is now Taxi's; firing it as well checks that a later notification does
        // not redirect the first one's tap.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        AppRun.idle();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is Flight home's, whose content text is the event title.
        Notification note = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Flight home", shadowOf(note).getContentText());

        // Sending the tap intent starts HomeActivity; the started intent is handed to the running
        // home as a new intent.
        note.contentIntent.send();
        AppRun.idle();
        home.newIntent(shadowOf(activity).getNextStartedActivity());
        // The day view appears only after a delay, so waitDayView advances the clock until it is
        // shown.
        CalDayFragment dayView = waitDayView(activity);
        assertEquals("[Flight home]", titles(shownDay(dayView)).toString());
        // The tap also sets the selected date to the event's day.
        assertEquals(key(day(3)), key(selectedDate()));
    }

    @Test
    public void l8_aReminderTappedWhileTheAppIsClosedOpensTheEventsDay() throws Exception {
        HomeActivity activity = openCalendar();
        // Reminder index 1, with the start two days ahead, so the alarm can fire now only because
        // it is fired by hand.
        CalendarEvents event = addEvent("Check-in", 2, false, 1);
        runAlarmServices();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        AppRun.idle();
        Notification note = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The running home is taken down so the tap must start the app from nothing; started no
        // longer lists the destroyed controller.
        home.pause().stop().destroy();
        started.remove(home);

        // The Intent saved in the notification's PendingIntent becomes the launch intent of a
        // fresh HomeActivity.
        Intent tap = shadowOf(note.contentIntent).getSavedIntent();
        AppRun.bindSpiceService();
        home = Robolectric.buildActivity(HomeActivity.class, tap).setup();
        started.add(home);
        CalDayFragment dayView = waitDayView(home.get());
        assertEquals("[Check-in]", titles(shownDay(dayView)).toString());
        // The day view receives the tapped event's id in its arguments under "eventId".
        assertEquals((long) event.getId(), dayView.getArguments().getLong("eventId"));
    }

    @Test
    public void l9_afterBootTheRemindersAreArmedAgain() throws Exception {
        HomeActivity activity = openCalendar();
        // Train has a reminder and Bus none, so exactly one alarm is armed.
        addEvent("Train", 1, false, 3);
        addEvent("Bus", 2, false, 0);
        runAlarmServices();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Popping the only alarm both records its time and empties the shadow, standing for the
        // alarms a reboot loses.
        long armed = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime;
        assertNull(shadowOf(alarms).peekNextScheduledAlarm()); // the reboot clears them

        // The boot broadcast makes RestartReceiver ask the alarm service to arm every stored
        // reminder again.
        new RestartReceiver().onReceive(activity.getApplicationContext(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        runAlarmServices();
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // The re-armed alarm fires at the same time as before the reboot.
        assertEquals(armed, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void anotherUsersTourStaysOutOfTheCalendar() throws Exception {
        // Two fresh accounts; owner is the one whose registered name sorts first.
        String first = register(), second = register();
        String owner = first.compareTo(second) < 0 ? first : second; // its id sorts before the other's
        home = AppRun.startHome();
        started.add(home);
        HomeActivity activity = home.get();
        logIn(activity, owner, PASSWORD); // the first user on the phone: its calendars are 1 and 2
        logOut(activity);
        // The other user books the tour while logged in, so its events belong to that user only.
        logIn(activity, owner.equals(first) ? second : first, PASSWORD);
        AppRun.orderFreeWifi(activity, 0, 1); // the tour's events of this user
        logOut(activity);
        logIn(activity, owner, PASSWORD);

        // Back as owner, today's list must stay empty although the other user has events today.
        CalMonthFragment month = AppRun.waitFor(showCalendar(activity), CalMonthFragment.class);
        pickCell((CaldroidFragment) month.getChildFragmentManager().findFragmentById(R.id.llayoutCalendar), day(0));
        assertEquals(0, dayList(month).getAdapter().getCount());
    }

    @Test
    public void theSnailCircleCoversEightDaysFromItsStartDay() throws Exception {
        HomeActivity activity = openCalendar();
        // The four stored events straddle the circle's edges: one minute before it starts, its
        // first minute, late on its last day and the first minute after.
        store("Before", day(-1), 23, 59);
        store("First", day(0), 0, 0);
        store("Last", day(7), 23, 30);
        store("After", day(8), 0, 0);
        AppRun.shown(activity).getView().findViewById(R.id.fabMain).performClick();
        CalMainFragment main = AppRun.waitFor(activity, CalMainFragment.class);

        // Only First and Last show, so the span covers day 0 from midnight through the end of day
        // 7, eight whole days.
        assertEquals("[First, Last]", columnTitles(main.getView()).toString());
        List<SliceValue> slices = sliceValues((PieChartView) main.getView().findViewById(R.id.chart));
        assertEquals(key(day(0)), slices.get(0).getEventDayInfo());
        assertEquals(key(day(7)), slices.get(7).getEventDayInfo());
    }

    @Test
    public void aReminderFiresItsMinutesBeforeTheStartAcrossMidnight() throws Exception {
        HomeActivity activity = openCalendar();
        // Reminder index 5 is one day, so the alarm falls on the day before the event.
        CalendarEvents event = addEvent("Ferry", 3, false, 5); // 1 day before
        runAlarmServices();

        Alarm alarm = dao().getAlarmByEventId(event.getId());
        // The alarm row stores its lead in minutes as text, "1440" for one day, and its day as the
        // key of day 2.
        assertEquals("1440", alarm.getAt_type());
        assertEquals(key(day(2)), alarm.getFrom_date());
        long at = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime;
        // The scheduled trigger is 1440 minutes before the event's start, in whole minutes.
        assertEquals(event.getDtstart() / 60000 - 1440, at / 60000);
    }

    @Test
    public void anAllDayEventStartsAtMidnightAndTakesNoReminder() throws Exception {
        HomeActivity activity = openCalendar();
        // Opened with code 3 from the month view, which openCalendar leaves on screen.
        ActivityController<ModalActivity> editor = openEditor(3);
        View form = AppRun.shown(editor.get()).getView();
        ((EditText) form.findViewById(R.id.editEventTitle)).setText("Festival");
        // A reminder is chosen before all-day is ticked, to show that ticking it resets the
        // reminder.
        pickReminder(form, 2);
        form.findViewById(R.id.btnAllDay).performClick();
        // After the tick the reminder field shows the first alarmType entry and is disabled.
        assertTrue(AppRun.texts(form).contains(editor.get().getResources().getStringArray(R.array.alarmType)[0]));
        assertTrue(!form.findViewById(R.id.editEventAlarm).isEnabled());
        CalendarEvents event = save(editor, "Festival");

        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.getDtstart());
        // An all-day event's start is local midnight: 0 hours and 0 minutes.
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE));
        assertNull(dao().getAlarmByEventId(event.getId()));
        ListView list = dayList(AppRun.waitFor(activity, CalMonthFragment.class));
        // The month list row of an all-day event shows the all-day hint text.
        assertTrue(AppRun.texts(list.getAdapter().getView(0, null, list)).contains(activity.getString(R.string.hint_event_allday)));
    }

    @Test
    public void editingTheReminderAddsChangesAndRemovesItsAlarm() throws Exception {
        HomeActivity activity = openCalendar();
        // Concert starts with no reminder; the loop adds, changes and removes one through the day
        // view editor.
        CalendarEvents event = addEvent("Concert", 2, false, 0);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        CalMonthFragment month = AppRun.waitFor(activity, CalMonthFragment.class);
        pickCell((CaldroidFragment) month.getChildFragmentManager().findFragmentById(R.id.llayoutCalendar), day(2));
        ListView list = dayList(month);
        list.getAdapter().getView(0, null, list).performClick();

        // The values are indexes into the reminder list.
        int[] reminders = {1, 4, 0}; // add 5 min, change to 1 hour, remove
        for (int reminder : reminders) {
            RecyclerView timeline = shownDay(AppRun.waitFor(activity, CalDayFragment.class));
            timeline.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Each round reopens the editor from the timeline's first row, with the day view's
            // code 5.
            ActivityController<ModalActivity> editor = openModal(5);
            pickReminder(AppRun.shown(editor.get()).getView(), reminder);
            save(editor, "Concert");
            // A change sends a cancel and then a populate for the same event; the replay applies
            // both in order.
            runAlarmServices();
            List<ShadowAlarmManager.ScheduledAlarm> set = shadowOf(alarms).getScheduledAlarms();
            if (reminder == 0) {
                assertEquals(0, set.size());
                assertNull(dao().getAlarmByEventId(event.getId()));
            } else {
                // The expected lead comes from alarmTypeValue at the same index; per the note
                // above, index 4 is one hour, 60 minutes.
                long minutes = Long.parseLong(activity.getResources().getStringArray(R.array.alarmTypeValue)[reminder]);
                assertEquals(1, set.size());
                // Exactly one alarm remains after a change, its trigger moved to the new lead.
                assertEquals(event.getDtstart() / 60000 - minutes, set.get(0).triggerAtTime / 60000);
            }
        }
    }

    // ------------------------------------------------------------------ helpers


    /** Starts the app, signs a new user up, logs in and opens More → Calendar. */
    private HomeActivity openCalendar() throws Exception {
        // The controller is kept in home and recorded in started, since openEditor and save use
        // home.
        home = AppRun.startHome();
        started.add(home);
        HomeActivity activity = home.get();
        // A newly registered user starts with an empty calendar, so every test counts only its own
        // events.
        logIn(activity, register(), PASSWORD);
        return showCalendar(activity);
    }

    /** More → Calendar. */
    private static HomeActivity showCalendar(HomeActivity activity) throws Exception {
        activity.findViewById(R.id.tabMore).performClick();
        AppRun.idle();
        // The calendar entry is reached from the More tab's menu; the month view is the first
        // screen shown.
        AppRun.waitFor(activity, MoreFragment.class).getView().findViewById(R.id.llayMoreMenuCalendar).performClick();
        AppRun.waitFor(activity, CalMonthFragment.class);
        return activity;
    }

    /** More → Log out, back on the Login screen. */
    private static void logOut(HomeActivity activity) throws Exception {
        activity.findViewById(R.id.tabMore).performClick();
        AppRun.idle();
        // The logout button sits in the More tab; the Login screen coming back proves the session
        // ended.
        AppRun.waitFor(activity, MoreFragment.class).getView().findViewById(R.id.btnLogout).performClick();
        AppRun.waitFor(activity, LoginFragment.class);
    }

    private CalendarEvents addEvent(String title, int daysAhead, boolean allDay, int reminder) throws Exception {
        // -1 is passed on to openModal unchanged as the code argument.
        return addEvent(title, daysAhead, allDay, reminder, -1);
    }

    /**
     * Adds an event from the shown calendar view's "new event" button (asked with the given request
     * code unless -1): title, a start the given days from today, all day, the reminder at the given
     * index; saves and returns the stored row.
     */
    private CalendarEvents addEvent(String title, int daysAhead, boolean allDay, int reminder, int code) throws Exception {
        ActivityController<ModalActivity> editor = openEditor(code);
        View form = AppRun.shown(editor.get()).getView();
        ((EditText) form.findViewById(R.id.editEventTitle)).setText(title);
        // The date picker is skipped for today, leaving the start date the editor opened with.
        if (daysAhead != 0) {
            form.findViewById(R.id.btnEventStartDatePicker).performClick();
            datePicker(editor.get(), day(daysAhead));
        }
        // All-day is ticked before the reminder, because ticking it afterwards resets the
        // reminder.
        if (allDay) form.findViewById(R.id.btnAllDay).performClick();
        if (reminder != 0) pickReminder(form, reminder);
        return save(editor, title);
    }

    /** Taps the shown calendar view's "new event" (the day view's menu item) and opens the editor. */
    private ActivityController<ModalActivity> openEditor(int code) {
        // The day view offers adding only through its options menu; every other calendar view has
        // a fabNewEvent button.
        Fragment shown = AppRun.shown(home.get());
        if (shown instanceof CalDayFragment) {
            shown.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_event));
        } else {
            shown.getView().findViewById(R.id.fabNewEvent).performClick();
        }
        return openModal(code);
    }

    private CalendarEvents save(ActivityController<ModalActivity> editor, String title) {
        // Saving must finish the modal; if the form rejected the input, isFinishing stays false
        // and the assert fails.
        AppRun.shown(editor.get()).getView().findViewById(R.id.btnEventSave).performClick();
        AppRun.idle();
        assertTrue(editor.get().isFinishing());
        // The modal is closed and home resumed so the calling view refreshes before the row is
        // read.
        closeModal(editor);
        resumeHome();
        // The first stored event with the given title is returned, so titles within one test must
        // be unique to get the right row.
        for (CalendarEvents e : dao().getAllCalEvents()) {
            if (title.equals(e.getTitle())) return e;
        }
        throw new AssertionError("not stored: " + title);
    }

    /** Taps the day in the date picker the activity shows, then OK. */
    private static void datePicker(android.app.Activity activity, Calendar day) {
        // Chooses the given day in the dialog tagged "DatePickerDialog" and confirms it.
        AppRun.pickDate(activity, "DatePickerDialog", day);
    }

    private static void pickReminder(View form, int index) {
        // Tapping the reminder field opens a MaterialDialog list, whose row at index is chosen.
        form.findViewById(R.id.editEventAlarm).performClick();
        AppRun.idle();
        AppRun.pickRow((MaterialDialog) ShadowDialog.getLatestDialog(), index);
    }

    private static void pickSwatch(ModalActivity editor, int index) {
        // The color picker lives in the activity's platform FragmentManager, unlike the icon
        // dialog, so pending transactions there are run first.
        editor.getFragmentManager().executePendingTransactions();
        android.app.DialogFragment picker = (android.app.DialogFragment) editor.getFragmentManager().findFragmentByTag("ColorPickerDialog");
        // The swatches are found among the dialog window's views, in layout order.
        List<View> swatches = AppRun.find(picker.getDialog().getWindow().getDecorView(), ColorPickerSwatch.class);
        swatches.get(index).performClick();
        AppRun.idle();
    }

    private static void pickIcon(Fragment editor, int index) {
        // The icon dialog is a support child fragment of the editor's form fragment, tagged
        // "IconPackDialog".
        editor.getChildFragmentManager().executePendingTransactions();
        AppRun.idle();
        DialogFragment dialog = (DialogFragment) editor.getChildFragmentManager().findFragmentByTag("IconPackDialog");
        GridView grid = (GridView) AppRun.find(dialog.getDialog().getWindow().getDecorView(), GridView.class).get(0);
        // The item id comes from the grid adapter, so the item listener sees the same values as a
        // real tap.
        grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, grid.getAdapter().getItemId(index));
        AppRun.idle();
    }

    private static String colorString(int index) {
        // The stored color is the hex string made from the parsed default color, so the expected
        // value goes through the same conversion.
        String[] colors = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.default_color_choice_values);
        return FTUtils.intToHexColor(android.graphics.Color.parseColor(colors[index]));
    }

    private static void confirm() {
        // Idling first lets the confirmation dialog be shown before its positive button is
        // pressed.
        AppRun.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
    }

    /** Runs the EventAlarmService requests the app started, in order, as the system would. */
    private static void runAlarmServices() throws Exception {
        AppRun.idle();
        // onHandleIntent is called through reflection, as a declared method made accessible, to
        // run each request synchronously.
        Method handle = EventAlarmService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        List<Intent> intents = new ArrayList<>();
        Intent next;
        // Drains every service start the application recorded; starts of other services are
        // skipped.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (!EventAlarmService.class.getName().equals(next.getComponent().getClassName())) continue;
            // Robolectric keeps the Intent object, which a change of reminder reuses (CANCEL, then
            // POPULATE): the first of a repeated object was sent as CANCEL.
            if (intents.size() > 0 && intents.get(intents.size() - 1) == next) {
                intents.set(intents.size() - 1, new Intent(next).setAction(EventAlarmService.CANCEL));
            }
            intents.add(next);
        }
        for (Intent intent : intents) {
            // Each intent gets a freshly built and created service instance.
            handle.invoke(Robolectric.buildService(EventAlarmService.class, intent).create().get(), intent);
        }
    }

    /** Waits, letting the clock run, until the day view is shown (a reminder opens it after 1 s). */
    private static CalDayFragment waitDayView(final HomeActivity activity) throws Exception {
        // Each poll advances the main looper by 100 ms, so the one-second delay passes after about
        // ten polls.
        AppRun.idleUntil("the day view", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return AppRun.shown(activity) instanceof CalDayFragment;
            }
        }, 20000);
        // idleUntil has seen the day view as the shown fragment, so the cast holds.
        return (CalDayFragment) AppRun.shown(activity);
    }

    private static Calendar day(int fromToday) {
        // day(0) is today's date; positive values count days ahead and negative days back.
        return DateTimeHelper.getNextDate(Calendar.getInstance(), fromToday);
    }

    private static String key(Calendar day) {
        // The key is the date string the app stores and compares, with '/' between its parts.
        return DateTimeHelper.getYearMonthDayForKey(day);
    }

    private static Calendar selectedDate() {
        // The selected date is read from the app's shared options, the same place the calendar
        // views write it.
        return ((TIAApplication) RuntimeEnvironment.getApplication()).getAppComponent().options().getSelectedDate();
    }

    private static TextView titleOf(HomeActivity activity) {
        // The toolbar title text names the period now shown and is also the tap target for the
        // date picker.
        return (TextView) activity.findViewById(R.id.toolbar_title);
    }

    private static ListView dayList(CalMonthFragment month) {
        return (ListView) month.getView().findViewById(R.id.dayListView);
    }

    /** Taps the month grid's cell of the given day (in the month shown). */
    private static void pickCell(CaldroidFragment caldroid, Calendar day) {
        // date4j parses dashes, so the key's '/' separators are swapped for '-'.
        DateTime date = new DateTime(key(day).replace('/', '-'));
        // Caldroid counts months from 1 and Calendar from 0, hence the +1; a day outside the shown
        // month pages the grid forward or back first.
        if (caldroid.getMonth() != day.get(Calendar.MONTH) + 1) { // the day is in the next or the last month
            (day.after(Calendar.getInstance()) ? caldroid.getRightArrowButton() : caldroid.getLeftArrowButton()).performClick();
            AppRun.idle();
        }
        // Caldroid keeps several grids for neighbouring months, so each one is searched.
        for (DateGridFragment grid : caldroid.getFragments()) {
            List<DateTime> cells = grid.getGridAdapter().getDatetimeList();
            int position = -1;
            // A grid also holds leading and trailing days of nearby months, so a day can appear in
            // two grids.
            for (int i = 0; i < cells.size(); i++) if (cells.get(i).isSameDayAs(date)) position = i;
            // Cell 15 lies mid-grid and always belongs to the grid's own month, which picks the
            // grid that really shows the target month.
            if (position >= 0 && cells.get(15).getMonth().equals(day.get(Calendar.MONTH) + 1)) {
                // The grid listener is called directly with a null view and the cell's position.
                caldroid.getDateItemClickListener().onItemClick(grid.getGridView(), null, position, position);
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no cell for " + key(day));
    }

    private static int count(List<String> texts, String text) {
        int n = 0;
        // Only exact matches count, so "Dentist" inside a longer text is not counted.
        for (String t : texts) if (t.equals(text)) n++;
        return n;
    }

    /** The page of a calendar pager now on screen. */
    private static Fragment shownPage(Fragment host, ViewPager pager) {
        // Pending transactions are run so a page just swiped to is attached before the lookup.
        host.getChildFragmentManager().executePendingTransactions();
        // The pager pages are tagged by item id, the current item modulo 4; for example item 6 is
        // tagged ":2".
        int real = pager.getCurrentItem() % 4;
        return host.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + real);
    }

    /** The timeline of the day now on screen in the day view. */
    private static RecyclerView shownDay(CalDayFragment dayView) {
        CalDayViewPagerFragment page = (CalDayViewPagerFragment) shownPage(dayView, (ViewPager) dayView.getView().findViewById(R.id.viewpagerDayView));
        RecyclerView timeline = (RecyclerView) page.getView().findViewById(R.id.recyclerviewDay);
        // A fixed 480 by 800 measure and layout makes the timeline bind its rows; without it
        // findViewHolderForAdapterPosition finds none.
        timeline.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        timeline.layout(0, 0, 480, 800);
        return timeline;
    }

    private static List<String> titles(RecyclerView timeline) {
        List<String> out = new ArrayList<>();
        // Titles are read from the adapter's item list in its order, not from the laid out rows.
        for (CalendarEvents e : ((CalDayTimeLineAdapter) timeline.getAdapter()).getItems()) out.add(e.getTitle());
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<SliceValue> sliceValues(PieChartView chart) throws Exception {
        // The chart's private data field holds the PieChartData whose values are the slices.
        java.lang.reflect.Field data = PieChartView.class.getDeclaredField("data");
        data.setAccessible(true);
        return ((PieChartData) data.get(chart)).getValues();
    }

    /** Taps the chart where the given slice is drawn now. */
    private static void tapSlice(PieChartView chart, int slice) throws Exception {
        // The private hit test getSliceIndexAt tells which slice lies under a point.
        Method at = PieChartView.class.getDeclaredMethod("getSliceIndexAt", float.class, float.class);
        at.setAccessible(true);
        // Points on a circle at 70% of the radius are tried every 3 degrees until one hits the
        // slice.
        float cx = chart.getWidth() / 2f, cy = chart.getHeight() / 2f, r = Math.min(cx, cy) * 0.7f;
        for (int a = 0; a < 360; a += 3) {
            float x = cx + (float) (r * Math.cos(Math.toRadians(a))), y = cy + (float) (r * Math.sin(Math.toRadians(a)));
            if ((Integer) at.invoke(chart, x, y) == slice) {
                long t = android.os.SystemClock.uptimeMillis();
                // A down and an up 50 ms apart at that point make a tap; 200 ms of looper time let
                // the chart react.
                chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return;
            }
        }
        throw new AssertionError("slice " + slice + " not found on the chart");
    }

    /** A fast clockwise fling on the right side of the chart. */
    private static void fling(PieChartView chart) {
        // Touches run on a vertical line right of the centre at 35% of the smaller side, 30 px
        // above the centre.
        float x = chart.getWidth() / 2f + Math.min(chart.getWidth(), chart.getHeight()) * 0.35f, cy = chart.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, cy - 30, 0));
        for (int i = 1; i <= 3; i++) {
            // Moving down 20 px every 4 ms on the right side is a fast clockwise drag, 60 px in 12
            // ms.
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 4 * i, MotionEvent.ACTION_MOVE, x, cy - 30 + 20 * i, 0));
        }
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 12, MotionEvent.ACTION_UP, x, cy + 30, 0));
        // 600 ms of looper time let the fling's turn and the start-day change settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Stores an event for the logged-in user as the editor does (calendar 1, meeting icon). */
    private static void store(String title, Calendar day, int hour, int minute) {
        // The clone keeps the caller's Calendar unchanged; seconds and milliseconds stay as day()
        // set them.
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, hour);
        start.set(Calendar.MINUTE, minute);
        CalendarEvents event = new CalendarEvents();
        // Calendar 1 is the first calendar of the first user on the phone, which each fresh test's
        // user is.
        event.setCalendar_id(1L);
        event.setTitle(title);
        event.setEvent_type("meeting");
        event.setEvent_color("#4CAF50");
        event.setDtstart(start.getTimeInMillis());
        event.setAll_day(0);
        event.setLocation("");
        event.setDescription("");
        // The row goes straight into the database, so the view shows it only once it loads events
        // again.
        dao().insertCalEvent(event);
    }

    /** The titles in the day columns under the snail circle, day by day. */
    private static List<String> columnTitles(View root) {
        List<String> out = new ArrayList<>();
        // Only ListViews under scrollHorizontal are read, which keeps other lists on the screen
        // out.
        for (View v : AppRun.find(root.findViewById(R.id.scrollHorizontal), ListView.class)) {
            ListView list = (ListView) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((CalendarEvents) list.getAdapter().getItem(i)).getTitle());
        }
        return out;
    }

    private static ListView firstListWith(View root, String title) {
        // The first ListView, in find order, with an event of that exact title is returned.
        for (View v : AppRun.find(root, ListView.class)) {
            ListView list = (ListView) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof CalendarEvents && title.equals(((CalendarEvents) item).getTitle())) return list;
            }
        }
        throw new AssertionError("no list shows " + title);
    }
}
