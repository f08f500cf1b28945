/*
 * Connects the event edit layout to a CalEventEditFragment. bind finds each view by id in source
 * through the finder, casts it to the type of the matching target field and stores it. For five
 * clickable views it also installs a listener that forwards the click to a handler method on the
 * target. unbind sets those same fields back to null. The description strings passed with each
 * lookup only name the field or method in the error raised when a view is absent or has the wrong
 * type.
 */
package com.galdanex.core.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdanex.core.R;

/**
 * The type bound T lets this binder serve CalEventEditFragment or any subclass, writing its
 * package-visible fields directly.
 */
public class CalEventEditFragment$$ViewBinder<T extends CalEventEditFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout missing any of these ids fails
     * during bind instead of leaving a null field behind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.calendarInput = finder.castView((View) finder.findRequiredView(
                source, R.id.editEventCalendar,
                "field 'editEventCalendar'"),
                R.id.editEventCalendar,
                "field 'editEventCalendar'");

        target.authorInput = finder.castView((View) finder.findRequiredView(
                source,R.id.editEventAuthor,
                "field 'editEventAuthor'"),
                R.id.editEventAuthor,
                "field 'editEventAuthor'");

        // One View object is both the field value and the listener host, which is why it is kept
        // in a local instead of being looked up twice.
        View btnEventSetColorView = finder.findRequiredView(
                source,
                R.id.imageviewEventColor,
                "field 'imageviewEventColor' and method 'onColorPickerClick'");
        target.colorImage = finder.castView(btnEventSetColorView, R.id.imageviewEventColor, "field 'imageviewEventColor'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession after one has
        // been accepted, so a double tap opens the colour picker once.
        btnEventSetColorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onColorPickerClick(view);
            }
        });


        View btnEventSetTypeView = finder.findRequiredView(
                source,
                R.id.imageviewEventType,
                "field 'imageviewEventType' and method 'onIconPickerClick'");
        target.typeImage = finder.castView(btnEventSetTypeView, R.id.imageviewEventType, "field 'imageviewEventType'");
        btnEventSetTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onIconPickerClick(view);
            }
        });

        target.titleInput = finder.castView((View) finder.findRequiredView(
                source, R.id.editEventTitle,
                "field 'editEventTitle'"),
                R.id.editEventTitle,
                "field 'editEventTitle'");

        target.startDateInput = finder.castView((View) finder.findRequiredView(
                source, R.id.editEventStartDate,
                "field 'editEventStartDate'"),
                R.id.editEventStartDate,
                "field 'editEventStartDate'");


        View btnDatePickerView = finder.findRequiredView(
                source, R.id.btnEventStartDatePicker,
                "field 'btnEventStartDatePicker' and method 'onDatePickerClick'");
        target.datePickerButton = finder.castView(btnDatePickerView,
                R.id.btnEventStartDatePicker,
                "field 'btnEventStartDatePicker'");

        btnDatePickerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDatePickerClick(view);
            }
        });


        View btnTimePickerView = finder.findRequiredView(
                source, R.id.btnEventStartTimePicker,
                "field 'btnEventStartTimePicker' and method 'onTimePickerClick'");
        target.timePickerButton = finder.castView(btnTimePickerView,
                R.id.btnEventStartTimePicker,
                "field 'btnEventStartTimePicker'");

        btnTimePickerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTimePickerClick(view);
            }
        });

        target.allDaySwitch = finder.castView((View) finder.findRequiredView(source, R.id.btnAllDay,
                "field 'btnAllDay'"),
                R.id.btnAllDay,
                "field 'btnAllDay'");

        target.alarmInput = finder.castView((View) finder.findRequiredView(source, R.id.editEventAlarm,
                "field 'editEventAlarm'"),
                R.id.editEventAlarm,
                "field 'editEventAlarm'");

        target.alarmImage = finder.castView((View) finder.findRequiredView(source, R.id.imageviewEventAlarm,
                "field 'imageviewEventAlarm'"),
                R.id.imageviewEventAlarm,
                "field 'imageviewEventAlarm'");

        target.locationInput = finder.castView((View) finder.findRequiredView(
                source, R.id.editEventLocation,
                "field 'editEventLocation'"),
                R.id.editEventLocation,
                "field 'editEventLocation'");

        target.descriptionInput = finder.castView((View) finder.findRequiredView(
                source, R.id.editEventDescription,
                "field 'editEventDescription'"),
                R.id.editEventDescription,
                "field 'editEventDescription'");

        // Debouncing matters most on this button: without it a double tap would call onSaveClick
        // twice and hand the presenter two saves.
        View btnSaveView = finder.findRequiredView(
                source,
                R.id.btnEventSave,
                "field 'btnEventSave' and method 'onSaveClick'");
        target.saveButton = finder.castView(btnSaveView, R.id.btnEventSave, "field 'btnEventSave'");
        btnSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveClick(view);
            }
        });



        // The progress view uses the platform id android.R.id.progress and is kept as a plain
        // View, so no castView step is needed.
        target.progressView = finder.findRequiredView(source,
                android.R.id.progress, "field 'progress'");
    }

    /**
     * Only the fields are nulled, which drops the fragment's references to the layout's views. The
     * click listeners attached in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.calendarInput = null;
        target.authorInput = null;
        target.colorImage = null;
        target.typeImage = null;
        target.titleInput = null;
        target.startDateInput = null;
        target.datePickerButton = null;
        target.timePickerButton = null;
        target.allDaySwitch = null;
        target.alarmInput = null;
        target.alarmImage = null;
        target.locationInput = null;
        target.descriptionInput = null;
        target.saveButton = null;

        target.progressView = null;
    }
}
