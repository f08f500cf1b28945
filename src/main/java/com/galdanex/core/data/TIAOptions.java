package com.galdanex.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.TIAApplication;
import com.galdanex.core.util.DateTimeHelper;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Holds app-wide options such as the selected date and the screen width.
 */
public class TIAOptions {

    private Context context = null;
    /**
     * This field is static but reassigned by every constructor call, so the latest instance's
     * preferences apply to all instances.
     */
    private static SharedPreferences preferences = null;
    private static final String logTag = TIAOptions.class.getSimpleName();
    private Calendar selectedDate;
    private Calendar mainStartDate;
    private int screenWidth = 0;

    @Inject
    public TIAOptions(TIAApplication application) {
        context = application;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        setDateToToday();
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    /**
     * Rounds the current time up to the next half hour on selectedDate's day, returning a
     * copy of selectedDate. 14:00 stays 14:00, 14:10 becomes 14:30, and 14:30 or 14:45 becomes
     * 15:00. At 23:45, hour 24 rolls over to 00:00 of the next day under a lenient Calendar.
     */
    public Calendar getSelectedDateEventStartTime() {
        Calendar nowDate = Calendar.getInstance();
        Calendar selectedDate = (Calendar) this.selectedDate.clone();
        if (nowDate.get(Calendar.MINUTE) == 0) {
            selectedDate.set(Calendar.HOUR_OF_DAY, nowDate.get(Calendar.HOUR_OF_DAY));
            selectedDate.set(Calendar.MINUTE, 0);
        }else if(nowDate.get(Calendar.MINUTE)>=1 && nowDate.get(Calendar.MINUTE)<=29){
            selectedDate.set(Calendar.HOUR_OF_DAY, nowDate.get(Calendar.HOUR_OF_DAY));
            selectedDate.set(Calendar.MINUTE, 30);
        } else {
            selectedDate.set(Calendar.HOUR_OF_DAY, nowDate.get(Calendar.HOUR_OF_DAY)+1);
            selectedDate.set(Calendar.MINUTE, 0);
        }
        return selectedDate;
    }

    public Calendar getMainStartDate() {
        return mainStartDate;
    }

    public void setDateToToday() {
        selectedDate = DateTimeHelper.getNowDate();
        normalizeDateFields();
        // This shares the same Calendar object, so in-place changes to selectedDate also move
        // mainStartDate until setSelectedDate swaps the reference.
        mainStartDate = selectedDate;
    }

    public void setSelectedDate(Calendar selectedDate) {
        // The caller's Calendar is kept and truncated in place, not copied.
        this.selectedDate = selectedDate;
        normalizeDateFields();
    }

    /**
     * Clears out the hours, minutes, seconds and milliseconds fields
     */
    private void normalizeDateFields() {
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int dayOfMonth = selectedDate.get(Calendar.DAY_OF_MONTH);
        selectedDate.set(year, month, dayOfMonth, 0, 0, 0);
        // set(year, month, day, hour, minute, second) leaves milliseconds untouched, so they are
        // cleared here.
        selectedDate.set(Calendar.MILLISECOND, 0);
    }

    public void setScreenWidth(int sWidth) {
        this.screenWidth = sWidth;
    }

    public Context getContext() {
        return context;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

}
