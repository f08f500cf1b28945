/*
 * Runs the screen that creates or edits one calendar event. It reads the mode, event id and
 * request codes from the host activity's intent and fills the form with defaults or with the
 * stored event. The user can pick a colour, icon, date, time, all-day flag and alarm type.
 * startCalendar is the one start time shared by the pickers, the all-day switch and the alarm
 * offset. On save it builds a CalendarEvents and an optional Alarm and picks add, change, remove
 * or none from the old and new alarm indexes. saveDone then asks EventAlarmService to schedule or
 * cancel the alarm and finishes the activity with a result.
 */
package com.galdanex.core.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quasano.lib.colorpicker.Utils;
import com.quasano.lib.colorpicker.calendarstock.ColorPickerDialog;
import com.quasano.lib.colorpicker.calendarstock.ColorPickerSwatch;
import com.quasano.utils.FTUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.makeramen.RoundedImageView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.galdanex.core.dao.Calendars;
import com.galdanex.core.R;
import com.galdanex.core.dao.Alarm;
import com.galdanex.core.dao.AlarmMsgDao;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.presenter.CalEventEditPresenter;
import com.galdanex.core.receiver.EventAlarmService;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.IEventEditView;
import com.galdanex.core.view.widget.IconPackDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class CalEventEditFragment extends BaseFragment implements IEventEditView,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Alarm actions passed to the presenter and back to saveDone. onSaveClick also compares alarm
     * indexes with ALARM_ACTION_NONE, so index 0 of the alarm type arrays means no alarm.
     */
    public static final int ALARM_ACTION_NONE = 0;
    public static final int ALARM_ACTION_ADD = 1;
    public static final int ALARM_ACTION_CHANGE = 2;
    public static final int ALARM_ACTION_REMOVE = 3;


    @Inject
    CalEventEditPresenter presenter;

    @Inject
    Toolbar toolbar;

    @Inject
    TextView titleView;

    @Bind(R.id.editEventCalendar)
    MaterialEditText calendarInput;
    @Bind(R.id.editEventAuthor)
    MaterialEditText authorInput;

    @Bind(R.id.imageviewEventColor)
    RoundedImageView colorImage;
    @Bind(R.id.imageviewEventType)
    RoundedImageView typeImage;
    @Bind(R.id.editEventTitle)
    MaterialEditText titleInput;

    @Bind(R.id.editEventStartDate)
    MaterialEditText startDateInput;
    @Bind(R.id.btnEventStartDatePicker)
    Button datePickerButton;
    @Bind(R.id.btnEventStartTimePicker)
    Button timePickerButton;
    @Bind(R.id.btnAllDay)
    SwitchButton allDaySwitch;

    @Bind(R.id.editEventAlarm)
    MaterialEditText alarmInput;
    @Bind(R.id.imageviewEventAlarm)
    RoundedImageView alarmImage;

    @Bind(R.id.editEventLocation)
    MaterialEditText locationInput;
    @Bind(R.id.editEventDescription)
    MaterialEditText descriptionInput;
    @Bind(R.id.btnEventSave)
    Button saveButton;

    @Bind(android.R.id.progress)
    View progressView;

    /**
     * The event start as one mutable object: initViews seeds it from the presenter, the pickers
     * and the all-day switch change it in place, and onSaveClick and computeAlarmTime read it.
     */
    private Calendar startCalendar;

    /**
     * Palette offered by the colour picker and the colour currently previewed; onSaveClick writes
     * selectedColor to the event in hex form.
     */
    private int[] colorChoices;
    private int selectedColor;

    /**
     * Read from the launch intent in initViews and only sent back unchanged in a DAY_REQUEST_CODE
     * result.
     */
    private int prevRequestCode;
    /**
     * 0 means no icon has been chosen or loaded; onSaveClick then falls back to the meeting
     * drawable for the event type.
     */
    private int selectedIconResId = 0;

    /**
     * These defaults are replaced from the launch intent in initViews; eventId stays -1 when the
     * intent carries none, and -1 is what a new event passes to the presenter and back as a
     * result.
     */
    private String mode = EDIT_MODE_INSERT;
    private int requestCode = 1;
    private long eventId = -1;
    private String eventDateStr;

    /**
     * alarmList is loaded only for an existing event that is not all-day. originalAlarmIndex is
     * the alarm index found at load time and alarmIndex is the current choice. Both index
     * alarmTypeNames and alarmTypeValues, which must match in length and order.
     */
    private List<Alarm> alarmList;
    private int allDayFlag = 0;
    private int alarmIndex = 0;
    private int originalAlarmIndex = 0;
    private String[] alarmTypeNames;
    private String[] alarmTypeValues;


    /**
     * Stores the chosen colour for the save and repaints the preview at once.
     */
    ColorPickerSwatch.OnColorSelectedListener colorSelectedListener = new ColorPickerSwatch.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int color) {
            selectedColor = color;
            colorImage.setBackground(new ColorDrawable(selectedColor));
        }
    };

    /**
     * The picker reports the drawable id as a string; Integer.parseInt throws
     * NumberFormatException for anything non-numeric. SRC_ATOP tints only the icon's opaque pixels
     * black and keeps its shape.
     */
    IconPackGridViewFragment.OnIconSelectedListener iconSelectedListener = new IconPackGridViewFragment.OnIconSelectedListener() {
        @Override
        public void onIconSelected(String resId) {
            selectedIconResId = Integer.parseInt(resId);
            typeImage.setImageResource(selectedIconResId);
            typeImage.setColorFilter(CommonHelper.getColor(getContext(), R.color.caldroid_black), PorterDuff.Mode.SRC_ATOP);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound here, before onActivityCreated, so initViews can already use every @Bind
        // field.
        View view = inflater.inflate(R.layout.fragment_cal_event_edit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop clears the icon drawable, so it is set again here whenever an icon was chosen or
        // loaded.
        if (selectedIconResId != 0) {
            typeImage.setImageResource(selectedIconResId);
        }
        // presenter is set by now because onActivityCreated, which runs initViews, comes before
        // onStart.
        presenter.start();
    }

    @Override
    public void onStop() {
        typeImage.setImageDrawable(null);
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("");
        getActivity().setTitle("");
    }

    private void initViews() {
        // Injection must come first; every later presenter call in this method would otherwise hit
        // a null field.
        getComponent(ActivityComponent.class).inject(this);

        // Parallel arrays. The names are shown to the user, and the values are stored on the alarm
        // and parsed as minutes in computeAlarmTime.
        alarmTypeNames = getResources().getStringArray(R.array.alarmType);
        alarmTypeValues = getResources().getStringArray(R.array.alarmTypeValue);

        // The presenter gets its context and view before fillInsertDefaults or loadExistingEvent
        // query it.
        presenter.setContext(getContext());
        presenter.setView(this);

        initToolbar();
        colorChoices = CommonHelper.getDefaultColorLists(getActivity().getApplicationContext());
        selectedColor = CommonHelper.getDefaultSelectedColor(getActivity().getApplicationContext());
        colorImage.setBackground(new ColorDrawable(selectedColor));

        titleInput.requestFocus();

        // Toggling the switch goes through onAllDayToggled, which updates startCalendar, the time
        // button and the alarm controls together.
        allDaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onAllDayToggled(isChecked);
            }
        });

        // getExtras() must be non-null and the intent must carry the mode key, because mode.equals
        // is called below.
        Intent intent = getActivity().getIntent();
        prevRequestCode = intent.getExtras().getInt("prevRequestCode");
        requestCode = intent.getExtras().getInt("requestCode");
        eventDateStr = intent.getExtras().getString("eventDateStr");
        mode = intent.getStringExtra(MODE_MODE_KEY);
        eventId = intent.getLongExtra("eventId", -1);

        // Taken before the branch. Insert mode keeps this value, while edit mode overwrites it in
        // place with the stored start in populateEventFields.
        startCalendar = presenter.getCurrentDate();

        if (mode.equals(EDIT_MODE_INSERT)) {
            fillInsertDefaults();
        } else {
            loadExistingEvent();
        }

        // Runs for both modes. In edit mode the date and time texts that populateEventFields
        // copied from the event are replaced with text formatted from startCalendar.
        typeImage.setColorFilter(CommonHelper.getColor(getContext(), R.color.caldroid_black), PorterDuff.Mode.SRC_ATOP);
        updateDateText();
        updateTimeText();

        setupAlarmPicker();
    }


    private String getAlarmTypeName(int index) {
        return alarmTypeNames[index];
    }

    /**
     * Returns -1, boxed, when value is not one of alarmTypeValues.
     */
    private Integer getAlarmTypeIndex(String value) {
        return Arrays.asList(alarmTypeValues).indexOf(value);
    }

    private String getAlarmTypeValue(int index) {
        return alarmTypeValues[index];
    }

    /**
     * A new event starts in the default calendar with the presenter's author and alarm index 0,
     * shown as the first alarm name.
     */
    private void fillInsertDefaults() {
        calendarInput.setText(presenter.getCalendar(Calendars.TYPE_DEFAULT).getDisplay_name());
        authorInput.setText(presenter.getAuthor());
        alarmInput.setText(getAlarmTypeName(alarmIndex));
    }

    private void loadExistingEvent() {
        populateEventFields();
    }

    /**
     * Used when all-day is switched off. In insert mode startCalendar is replaced by a fresh
     * current time from the presenter, date included. In edit mode the stored start is loaded back
     * into the existing object.
     */
    private void resetStartTime() {
        if (mode.equals(EDIT_MODE_INSERT)) {
            startCalendar = presenter.getCurrentDate();
        } else {
            startCalendar.setTimeInMillis(presenter.getEventData(eventId).getDtstart());
        }
    }

    /**
     * Checked sets the flag to 1, moves the start to 00:00 of the same day and disables the time
     * picker and the alarm, resetting the alarm choice to index 0. Unchecked sets the flag to 0,
     * restores the start through resetStartTime and re-enables both controls. Seconds and
     * milliseconds of startCalendar are left as they were.
     */
    private void onAllDayToggled(Boolean isChecked) {
        if (isChecked) {
            allDayFlag = 1;
            // Sets the switch state directly, so it matches the flag even when this method is
            // called from populateEventFields rather than from the switch listener.
            allDaySwitch.setCheckedImmediately(true);
            startCalendar.set(Calendar.HOUR_OF_DAY, 00);
            startCalendar.set(Calendar.MINUTE, 00);
            updateTimeText();
            disableTimePicker();

            disableAlarm();
        } else {
            allDayFlag = 0;
            allDaySwitch.setCheckedImmediately(false);
            resetStartTime();
            updateTimeText();
            enableTimePicker();

            enableAlarm();
        }
    }

    private void enableTimePicker() {
        timePickerButton.setAlpha(1F);
        timePickerButton.setClickable(true);
    }

    private void disableTimePicker() {
        timePickerButton.setAlpha(0.5F);
        timePickerButton.setClickable(false);
    }

    private void disableAlarm() {
        alarmIndex = 0;
        alarmInput.setText(getAlarmTypeName(alarmIndex));

        alarmImage.setAlpha(0.5F);
        alarmImage.setClickable(false);

        alarmInput.setAlpha(0.5F);
        alarmInput.setEnabled(false);
        alarmInput.setClickable(false);
    }

    /**
     * The alarm index is not restored here; after an all-day round trip it stays at 0 until the
     * user picks again.
     */
    private void enableAlarm() {
        alarmImage.setAlpha(1F);
        alarmImage.setClickable(true);

        alarmInput.setAlpha(1F);
        alarmInput.setEnabled(true);
        alarmInput.setClickable(true);


    }

    /**
     * Fills every field from the stored event. startCalendar must already exist, because it is
     * updated in place rather than replaced.
     */
    private void populateEventFields() {
        CalendarEvents event = presenter.getEventData(eventId);

        calendarInput.setText(
                presenter.getCalendar(event.getCalendar_id()).getDisplay_name()
        );
        authorInput.setText(event.getOwner());
        titleInput.setText(event.getTitle());
        selectedColor = event.getEventColorToInt();
        colorImage.setBackground(new ColorDrawable(selectedColor));
        selectedIconResId = event.getEventTypeResourceId(getContext(), getContext().getPackageName());
        typeImage.setImageResource(selectedIconResId);
        datePickerButton.setText(event.getEventDateStr());
        timePickerButton.setText(event.getEventTimeStr());
        locationInput.setText(event.getLocation());
        descriptionInput.setText(event.getDescription());

        // Runs before the alarm is read, because the all-day branch forces alarmIndex to 0. The
        // other branch calls resetStartTime, which reloads the stored start set just below.
        startCalendar.setTimeInMillis(event.getDtstart());
        onAllDayToggled(event.isAllDay());

        if (!event.isAllDay()) {
            // The session caches the event with the alarm list it first loaded; read the stored one.
            event.resetAlarmList();
            alarmList = event.getAlarmList();
            // Only the first alarm is used. With an empty list originalAlarmIndex stays 0, so
            // onSaveClick treats the event as having had no alarm.
            if (alarmList.size() > 0) {
                alarmIndex = originalAlarmIndex = getAlarmTypeIndex(alarmList.get(0).getAt_type());
            }
        }

        // For an all-day event this shows the first alarm name, because onAllDayToggled has forced
        // alarmIndex to 0.
        alarmInput.setText(getAlarmTypeName(alarmIndex));
    }

    /**
     * Returns the host activity, so it is null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showLoadingView() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The presenter decides whether the back press is consumed.
     */
    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    @OnClick(R.id.imageviewEventColor)
    public void onColorPickerClick(View view) {
        // Shows colorChoices in 4 columns with selectedColor marked; the last argument is 1 on
        // tablets and 2 otherwise. The result arrives through colorSelectedListener.
        ColorPickerDialog colorDialog = ColorPickerDialog
                .newInstance(R.string.dialog_colorpicker_title,
                        colorChoices,
                        selectedColor,
                        4,
                        Utils.isTablet(getContext()) ? 1 : 2);

        colorDialog.setOnColorSelectedListener(colorSelectedListener);
        colorDialog.show(getActivity().getFragmentManager(), "ColorPickerDialog");
    }

    @OnClick(R.id.imageviewEventType)
    public void onIconPickerClick(View view) {
        final IconPackDialog iconFragDialog = new IconPackDialog();
        iconFragDialog.setOnIconSelectedListener(iconSelectedListener);
        // Shown with the child fragment manager, unlike the colour, date and time dialogs, which
        // use the activity's manager.
        iconFragDialog.show(getChildFragmentManager(), "IconPackDialog");
    }

    @OnClick(R.id.btnEventStartDatePicker)
    public void onDatePickerClick(View view) {
        // Calendar.MONTH is zero-based; onDateSet receives the month in that same form and passes
        // it straight back to Calendar.set.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH)
        );

        // The theme colour is read as text and parsed by Color.parseColor, which throws
        // IllegalArgumentException for a string it does not recognise.
        datePickerDialog.setAccentColor(Color.parseColor(
                CommonHelper.getString(getActivity().getApplicationContext(), R.color.theme_primary)));
        datePickerDialog.show(getActivity().getFragmentManager(), "DatePickerDialog");
    }

    @OnClick(R.id.btnEventStartTimePicker)
    public void onTimePickerClick(View view) {
        // The false argument opens the picker in 12-hour mode.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                this,
                startCalendar.get(Calendar.HOUR_OF_DAY),
                startCalendar.get(Calendar.MINUTE),
                false
        );

        timePickerDialog.setAccentColor(Color.parseColor(
                CommonHelper.getString(getActivity().getApplicationContext(), R.color.theme_primary)));
        timePickerDialog.show(getActivity().getFragmentManager(), "TimePickerDialog");
    }

    private void updateDateText() {
        datePickerButton.setText(DateTimeHelper.getYearMonthDayWeekToString(startCalendar));
    }

    private void updateTimeText() {
        timePickerButton.setText(DateTimeHelper.getTimeToString(startCalendar, false));
    }

    /**
     * One listener serves both the alarm field and its icon. The dialog preselects alarmIndex, and
     * a selection stores its position and label at once. Position and label come from the same
     * alarmType array as alarmTypeNames, so they stay in step.
     */
    private void setupAlarmPicker() {
        View.OnClickListener alarmClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getContext())
                        .title(R.string.hint_event_alarm)
                        .items(R.array.alarmType)
                        .itemsCallbackSingleChoice(
                                alarmIndex,
                                new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        alarmIndex = which;
                                        alarmInput.setText(text);
                                        return true;
                                    }
                                }
                        )
                        .positiveText(R.string.ok)
                        .positiveColorRes(R.color.md_material_blue_600)
                        .widgetColorRes(R.color.md_material_blue_600)
                        .show();

            }
        };
        alarmInput.setOnClickListener(alarmClickListener);
        alarmImage.setOnClickListener(alarmClickListener);
        alarmImage.setColorFilter(
                CommonHelper.getColor(getContext(), R.color.light_gray),
                PorterDuff.Mode.SRC_ATOP
        );
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // Only year, month and day change; the hour and minute already in startCalendar are kept.
        startCalendar.set(year, monthOfYear, dayOfMonth);
        updateDateText();
    }

    @Override
    public void onTimeSet(TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second) {
        // The seconds argument is ignored, and startCalendar's own seconds are left unchanged.
        startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        startCalendar.set(Calendar.MINUTE, minute);

        updateTimeText();
    }

    @OnClick(R.id.btnEventSave)
    public void onSaveClick(View view) {
        CalendarEvents event;

        int alarmAction;

        // For a new event, any non-zero index adds an alarm. For an existing event that had an
        // alarm, index 0 removes it and any other index, even the unchanged one, changes it. For
        // an existing event without one, the same rule as for a new event applies.
        if (mode.equals(EDIT_MODE_INSERT)) {
            event = new CalendarEvents();
            event.setCalendar_id(Calendars.TYPE_DEFAULT);
            alarmAction = (alarmIndex != ALARM_ACTION_NONE ? ALARM_ACTION_ADD : ALARM_ACTION_NONE);
        } else {
            // Edits the object the presenter returns, so the existing calendar id and any fields
            // not set below keep their stored values.
            event = presenter.getEventData(eventId);
            if (originalAlarmIndex != ALARM_ACTION_NONE) {
                alarmAction = (alarmIndex == ALARM_ACTION_NONE ? ALARM_ACTION_REMOVE : ALARM_ACTION_CHANGE);
            } else {
                alarmAction = (alarmIndex != ALARM_ACTION_NONE ? ALARM_ACTION_ADD : ALARM_ACTION_NONE);
            }

        }

        event.setOwner(authorInput.getText().toString());
        // The type comes from the drawable's entry name. Splitting on '_' and taking part 3 turns
        // ic_pack_event_meeting into meeting; an entry name with fewer than four parts throws
        // ArrayIndexOutOfBoundsException.
        String type = (selectedIconResId == 0 ? getResources().getResourceEntryName(R.drawable.ic_pack_event_meeting) :
                getResources().getResourceEntryName(selectedIconResId));
        event.setEvent_type(type.split("_")[3]);    //工作类型

        event.setEvent_color(FTUtils.intToHexColor(selectedColor));
        event.setTitle(titleInput.getText().toString());
        event.setDtstart(startCalendar.getTimeInMillis());
        event.setAll_day(allDayFlag);
        event.setLocation(locationInput.getText().toString());
        event.setDescription(descriptionInput.getText().toString());

        Alarm alarm = null;
        // computeAlarmTime runs twice, and both calls read the same startCalendar and alarmIndex,
        // so the date key and the time string describe the same instant.
        if (alarmAction == ALARM_ACTION_ADD) {
            alarm = new Alarm();
            alarm.setName(titleInput.getText().toString());
            alarm.setSound(Alarm.SOUND_TRUE);
            alarm.setFrom_date(DateTimeHelper.getYearMonthDayForKey(computeAlarmTime()));
            alarm.setAt(DateTimeHelper.getTimeToString(computeAlarmTime(), true));
            alarm.setAt_type(getAlarmTypeValue(alarmIndex));
        } else if (alarmAction == ALARM_ACTION_CHANGE) {
            // Only reached when originalAlarmIndex is non-zero, which populateEventFields sets
            // only from a non-empty alarmList, so get(0) exists. The loaded alarm is modified in
            // place.
            alarm = alarmList.get(0);
            alarm.setName(titleInput.getText().toString());
            alarm.setSound(Alarm.SOUND_TRUE);
            alarm.setFrom_date(DateTimeHelper.getYearMonthDayForKey(computeAlarmTime()));
            alarm.setAt(DateTimeHelper.getTimeToString(computeAlarmTime(), true));
            alarm.setAt_type(getAlarmTypeValue(alarmIndex));

        } else if (alarmAction == ALARM_ACTION_REMOVE) {
            // For removal the alarm is passed exactly as it was loaded.
            alarm = alarmList.get(0);
        }

        // eventId is still -1 for a new event.
        presenter.saveEvent(event, alarm, alarmAction, eventId);
    }

    /**
     * Subtracts the selected alarm value, read as minutes, from the start. For example, a 10:00
     * start with the value "30" moves back 30 × 60 × 1000 = 1,800,000 ms, to 09:30. The value must
     * parse as a long; this runs only for ADD and CHANGE, which need a non-zero index.
     */
    private Calendar computeAlarmTime() {
        long dtStart = startCalendar.getTimeInMillis();

        long alarmMillis = dtStart - (Long.parseLong(alarmTypeValues[alarmIndex]) * 60 * 1000L);

        Calendar alarmTime = Calendar.getInstance();
        alarmTime.setTimeInMillis(alarmMillis);

        return alarmTime;
    }

    /**
     * Receives the saved ids and the alarm action. The alarm id travels as a string extra keyed by
     * the alarm id column name.
     */
    @Override
    public void saveDone(long eventId, long alarmId, int alarmAction) {
        if (alarmAction == ALARM_ACTION_ADD) {
            Intent serviceIntent = new Intent(getContext(), EventAlarmService.class);
            serviceIntent.setAction("com.example.calendar.intent.action.FROM_EVENT_NOTIFICATION");
            serviceIntent.putExtra(AlarmMsgDao.Properties.Alarm_id.columnName, String.valueOf(alarmId));
            // Only the last setAction takes effect, so the service receives POPULATE.
            serviceIntent.setAction(EventAlarmService.POPULATE);
            getActivity().startService(serviceIntent);
        } else if (alarmAction == ALARM_ACTION_CHANGE) {

            // call cancel first
            Intent cancelIntent = new Intent(getContext(), EventAlarmService.class);
            cancelIntent.setAction("com.example.calendar.intent.action.FROM_EVENT_NOTIFICATION");
            cancelIntent.putExtra(AlarmMsgDao.Properties.Alarm_id.columnName, String.valueOf(alarmId));
            cancelIntent.setAction(EventAlarmService.CANCEL);
            // The same intent object is started again below, so the alarm id extra is carried to
            // both service calls and only the action differs.
            getActivity().startService(cancelIntent);

            // then call populate
            cancelIntent.setAction(EventAlarmService.POPULATE);
            getActivity().startService(cancelIntent);
        } else if (alarmAction == ALARM_ACTION_REMOVE) {
            Intent cancelIntent = new Intent(getContext(), EventAlarmService.class);
            cancelIntent.setAction("com.example.calendar.intent.action.FROM_EVENT_NOTIFICATION");
            cancelIntent.putExtra(AlarmMsgDao.Properties.Alarm_id.columnName, String.valueOf(alarmId));
            cancelIntent.setAction(EventAlarmService.CANCEL);
            getActivity().startService(cancelIntent);
        }

        // The result reuses the activity's own launch intent. The main, month and week codes
        // return only requestCode. DAY_REQUEST_CODE also returns prevRequestCode, eventId and
        // eventDateStr. Any other code adds nothing.
        Intent intent = getActivity().getIntent();
        switch (requestCode) {
            case MAIN_REQUEST_CODE:
            case MONTH_REQUEST_CODE:
            case WEEK_REQUEST_CODE:
                intent.putExtra("requestCode", requestCode);
                break;
            case DAY_REQUEST_CODE:
                intent.putExtra("prevRequestCode", prevRequestCode);
                intent.putExtra("requestCode", requestCode);
                intent.putExtra("eventId", eventId);
                intent.putExtra("eventDateStr", eventDateStr);
                break;
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
