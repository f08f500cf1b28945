package com.galdanex.core.util;

import android.annotation.SuppressLint;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 날짜 관련 조작을 위한 헬퍼
 */
@SuppressLint("SimpleDateFormat")
public class DateTimeHelper {

    /**
     * These constants are the keys into the per-language tables below.
     */
    public static final String Day = "Day";
    public static final String D = "D";

    public static final String Time = "Time";

    public static final String AM = "AM";
    public static final String PM = "PM";

    public static final String Week = "Wek";
    public static final String YearMonth = "YM";
    public static final String YearMonthDay = "YMD";
    public static final String YearMonthDayWeek = "YMDW";

    public static final String YearMonthDayWeekTime = "YMDWT";
    public static final String DATEFORMAT_FOR_KEY = "yyyy/MM/dd";
    public static final String HOURFORMAT_FOR_KEY = "H";

    /**
     * These values are fixed-length approximations in milliseconds: a 365-day year is
     * 31,536,000,000 and a 30-day month is 2,592,000,000. DAY_MILLIS is 86,400,000, which is
     * computed in int and still fits.
     */
    public static final double YEAR_MILLIS = 365.0 * 24 * 60 * 60 * 1000;
    public static final double MONTH_MILLIS = 30.0 * 24 * 60 * 60 * 1000;
    public static final double DAY_MILLIS = 24 * 60 * 60 * 1000;
    public static final double HOUR_MILLIS = 60 * 60 * 1000;
    public static final double MIN_MILLIS = 60 * 1000;

    public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_TIME = "HH:mm:ss";

    /**
     * These language codes are compared with Locale.getDefault().getLanguage() in
     * getLocaleDateFormat.
     */
    public static final String LOCALE_KR = Locale.KOREA.getLanguage();  // "ko"
    public static final String LOCALE_CN = Locale.CHINA.getLanguage();  // "zh"
    public static final String LOCALE_US = Locale.US.getLanguage();     // "en"

    /**
     * The outer map is read-only after the static block. Each inner map must hold every key
     * constant, or lookups return null.
     */
    public static final Map<String, Map<String, String>> LOCALE_DATEFORMAT;

    static {
        Map<String, Map<String, String>> temp = new HashMap<String, Map<String, String>>();

        //한국어
        Map<String, String> format = new HashMap<String, String>();
        format.put(YearMonthDayWeek, "yyyy년 M월 d일 E");
        format.put(YearMonth, "yyyy년 M월");
        format.put(YearMonthDay, "yyyy년 M월 d일");
        format.put(YearMonthDayWeekTime, "yyyy년 M월 d일 E a h:mm");
        format.put(D, "d");
        format.put(Day, "d일");
        format.put(Week, "E");
        format.put(Time, "a h:mm");
        format.put(AM, "오전");
        format.put(PM, "오후");

        temp.put(LOCALE_KR, format);

        //중국어
        Map<String, String> format2 = new HashMap<String, String>();
        format2.put(YearMonthDayWeek, "yyyy年 M月 d日 E");
        format2.put(YearMonth, "yyyy年 M月");
        format2.put(YearMonthDay, "yyyy年 M月 d日");
        format2.put(YearMonthDayWeekTime, "yyyy年 M月 d日 E a h:mm");
        format2.put(D, "d");
        format2.put(Day, "d日");
        format2.put(Week, "E");
        format2.put(Time, "a h:mm");
        format2.put(AM, "上午");
        format2.put(PM, "下午");

        temp.put(LOCALE_CN, format2);

        //영어
        Map<String, String> format3 = new HashMap<String, String>();
        format3.put(YearMonthDayWeek, "E, MMM dd, yyyy");
        format3.put(YearMonth, "MMM, yyyy");
        format3.put(YearMonthDay, "MMM dd, yyyy");
        format3.put(YearMonthDayWeekTime, "E, MMM dd, yyyy h:mm a");
        format3.put(D, "d");
        format3.put(Day, "d");
        format3.put(Week, "E");
        format3.put(Time, "a h:mm");
        format3.put(AM, "AM");
        format3.put(PM, "PM");

        temp.put(LOCALE_US, format3);

        LOCALE_DATEFORMAT = Collections.unmodifiableMap(temp);
    }

    /**
     * 현재날짜를 구한다.
     *
     * @return Calendar 오늘날
     */
    public static Calendar getNowDate() {
        // Each call returns a new Calendar with the current time in the default zone, so callers
        // may change it freely.
        return Calendar.getInstance();
    }

    /**
     * 해당 날짜를 Calendar(Java)형식으로 리턴
     *
     * @param year  해당연도
     * @param month 해당 월
     * @param day   선택한 날짜
     * @return Calendar형식으로 해당 날짜 리턴
     */
    public static Calendar convertToCalendar(int year, int month, int day) {
        Calendar selectedDate = Calendar.getInstance();
        // The month argument is 1-based and Calendar months are 0-based, so 1 becomes
        // Calendar.JANUARY (0). Hour, minute, second and millisecond keep the current time of day.
        selectedDate.set(year, month - 1, day);
        return selectedDate;
    }

    /**
     * 지역별 Locale 가져오기
     *
     * @return 지역별 Locale 가져오기
     */
    public static String getLocaleDateFormat(String localeDateFormatType) {
        String localeDateFormat = "";
        // Only "ko" and "zh" get their own tables. Every other language falls back to the English
        // table. An unknown key returns null, and new SimpleDateFormat(null) then throws
        // NullPointerException.
        String originLanguage = Locale.getDefault().getLanguage();

        if (originLanguage.equals(LOCALE_KR)) {
            localeDateFormat = LOCALE_DATEFORMAT.get(LOCALE_KR).get(localeDateFormatType);
        } else if (originLanguage.equals(LOCALE_CN)) {
            localeDateFormat = LOCALE_DATEFORMAT.get(LOCALE_CN).get(localeDateFormatType);
        } else {
            localeDateFormat = LOCALE_DATEFORMAT.get(LOCALE_US).get(localeDateFormatType);
        }

        return localeDateFormat;
    }

    /**
     * 날짜를 yyyy년 M월 d일 EEE 형태로 리턴
     *
     * @param date 해당 날짜를 Calendar(Java) 형태로 리턴
     * @return yyyy년 M월 d일 EEE 형태 String 값 리턴
     */
    public static String getYearMonthDayWeekToString(Calendar date) {
        // A new SimpleDateFormat is built on each call because instances are not thread-safe.
        // Weekday and AM/PM names still come from the default locale, not from the chosen table.
        SimpleDateFormat df = new SimpleDateFormat(getLocaleDateFormat(YearMonthDayWeek));
        return df.format(date.getTime());
    }

    /**
     * 날짜를 yyyy년 M월 형태로 리턴
     *
     * @param date 해당 날짜를 Calendar(Java) 형태로 리턴
     * @return yyyy년 M월 형태 String 값 리턴
     */
    public static String getYearMonthToString(Calendar date) {
        SimpleDateFormat df = new SimpleDateFormat(getLocaleDateFormat(YearMonth));
        return df.format(date.getTime());
    }

    /**
     * 날짜를 yyyy/MM/dd 형태로 리턴
     *
     * @param calendar 해당 날짜를 Calendar(Java) 형태로 리턴
     * @return yyyy/MM/dd 형태 String 값 리턴
     */
    public static String getYearMonthDayForKey(Calendar calendar) {
        // This pattern does not depend on the language, so stored keys are stable. It must match
        // the "yyyy/MM/dd" parsing in getAlarmDateToCalendar, convertStringToCalendar and
        // getNextDate.
        SimpleDateFormat df = new SimpleDateFormat(DATEFORMAT_FOR_KEY);
        return df.format(calendar.getTime());
    }

    /**
     * 날짜를 yyyy년 M월 d일 형태로 리턴
     *
     * @param date 해당 날짜를 Calendar(Java) 형태로 리턴
     * @return yyyy년 M월 d일 형태 String 값 리턴
     */
    public static String getYearMonthDayToString(Calendar date) {
        SimpleDateFormat df = new SimpleDateFormat(getLocaleDateFormat(YearMonthDay));
        return df.format(date.getTime());
    }

    /**
     * 날짜를 EEE 형태로 리턴
     *
     * @param date 해당 날짜를 Calendar(Java) 형태로 리턴
     * @return EEE 형태 String 값 리턴
     */
    public static String getWeekToString(Calendar date) {
        SimpleDateFormat df = new SimpleDateFormat(getLocaleDateFormat(Week));
        return df.format(date.getTime());
    }

    /**
     * 날짜를 d 형태로 리턴
     *
     * @param date 해당 날짜를 Calendar(Java) 형태로 리턴
     * @return d 형태 String 값 리턴
     */
    public static String getDayToString(Calendar date) {
        // Uses key D ("d"), which has no day suffix, unlike key Day.
        SimpleDateFormat df = new SimpleDateFormat(getLocaleDateFormat(D));
        return df.format(date.getTime());
    }

    /**
     * 해당 날짜의 시간을 년 M월 d일 EEEE A hh:mm 형태로 리턴
     *
     * @param date 해당 날짜를 Calendar(Java) 형태로 리턴
     * @return 년 M월 d일 EEEE A hh:mm 형태 String 값 리턴
     */
    public static String getYearMonthDayWeekTimeToString(Calendar date) {
        SimpleDateFormat df = new SimpleDateFormat(getLocaleDateFormat(YearMonthDayWeekTime));
        return df.format(date.getTime());
    }

    /**
     * 시간을 특측 마크와 함께 가져오기
     *
     * @param date 대상 시간
     * @return 시간 문자열
     */

    public static String getTimeMarkerToString(Calendar date, boolean is24Hour) {
        String timestr = "";

        if (is24Hour) {
            // %tk is the hour 0-23 without padding and %tM is the minute padded to two digits:
            // 9:05 gives "9:05" and 21:05 gives "21:05".
            timestr = String.format("%tk:%tM", date, date);
        } else {
            // This value is always replaced, because AM_PM is only 0 or 1.
            timestr = String.format("%tk:%tM", date, date);

            if (date.get(Calendar.AM_PM) == 0) {
                // The marker is concatenated into the format string, so it must not contain '%'.
                // The extra third argument is ignored. %tl is the 12-hour clock, 1-12, so 9:05
                // gives "오전\n9:05" under Korean.
                timestr = String.format(getLocaleDateFormat(AM) + "\n%tl:%tM", date, date, date.get(Calendar.AM_PM));
            }

            if (date.get(Calendar.AM_PM) == 1) {
                // 21:05 gives "오후\n9:05". Noon gives "오후\n12:00".
                timestr = String.format(getLocaleDateFormat(PM) + "\n%tl:%tM", date, date, date.get(Calendar.AM_PM));
            }
        }

        return timestr;
    }

    /**
     * 시간을 가져오기
     *
     * @param date 대상 시간
     * @return 시간 문자열
     */

    public static String getTimeToString(Calendar date, boolean is24Hour) {
        String timestr = "";

        if (is24Hour) {
            timestr = String.format("%tk:%tM", date, date);
        } else {
            timestr = String.format("%tk:%tM", date, date);

            if (date.get(Calendar.AM_PM) == 0) {
                // Same as getTimeMarkerToString, but the marker is separated from the time by a
                // space instead of a newline.
                timestr = String.format(getLocaleDateFormat(AM) + " %tl:%tM", date, date, date.get(Calendar.AM_PM));
            }

            if (date.get(Calendar.AM_PM) == 1) {
                timestr = String.format(getLocaleDateFormat(PM) + " %tl:%tM", date, date, date.get(Calendar.AM_PM));
            }
        }

        return timestr;
    }

    /**
     * 해당 날짜의 시작시간 구하기
     *
     * @param date 해당 하루
     * @return Calendar(Java) 형태
     */
    public static Calendar getDayStartTimeCalendar(Calendar date) {
        // Changes and returns the argument itself. Clone first if the original time is still
        // needed. MILLISECOND is cleared separately because the six-field set leaves it untouched.
        date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date;
    }

    /**
     * 해당 날짜의 끝시간 구하기 ['00:00 : 00'  ~ '23:59:59']
     *
     * @param date 해당 하루
     * @return Calendar(Java) 형태
     */
    public static Calendar getDayEndTimeCalendar(Calendar date) {
        // The end is 23:59:59.000, so a time such as 23:59:59.500 compares after it.
        date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        date.set(Calendar.MILLISECOND, 0);
        return date;
    }

    public static String debugCalendar(final Calendar calendar) {
        // Calendar months are 0-based, hence the +1.
        String date = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));

        String time = String.format("%02d:%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

        return date + " " + time;
    }

    /**
     * 문자열을 Date로 변환
     *
     * @param pattern yyyy-MM-dd HH:mm:ss
     * @throws ParseException
     * @throws IllegalArgumentException
     */
    public static Date toDate(String dateStr, String pattern) throws ParseException {
        Date dt = null;
        // A null string returns null instead of throwing.
        if (dateStr == null)
            return null;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        dt = sdf.parse(dateStr);
        // 값이 적합한가?
        if (!dateStr.equals(sdf.format(dt))) {
            throw new ParseException("Out of bound date: {dateStr} with format {pattern}", 0);
        }
        return dt;
    }

    /**
     * 날짜문자(String)를 날짜포멧 Calendar(Java) 형태로 리턴
     *
     * @param strDate 날짜문자 yyyy-MM-dd HH:mm:ss
     * @return yyyy-MM-dd HH:mm:ss 형태 날짜포멧 Calendar(Java) 형태로 리턴
     */
    public static Calendar getTimestampToCalendar(String strDate) {
        Calendar cal = Calendar.getInstance();
        try {
            // On ParseException, cal keeps the current time, and callers cannot tell that from a
            // valid result.
            cal.setTime(toDate(strDate, FORMAT_DATETIME));
            cal.set(Calendar.MILLISECOND, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }

    /**
     * Date를 문자로 변환
     *
     * @return yyyy-MM-dd HH:mm:ss 형태 String으로 리턴
     */
    public static String getTimestampToString(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        // Uses the default time zone for the conversion from epoch milliseconds.
        return DateFormat.format(FORMAT_DATETIME, cal).toString();
    }

    /**
     * Date를 문자로 변환
     *
     * @return yyyy-MM-dd HH:mm:ss 형태 String으로 리턴
     */
    public static String getDateTimeToString(Calendar cal) {
        return DateFormat.format(FORMAT_DATETIME, cal).toString();
    }

    /**
     * Date를 문자로 변환
     *
     * @return yyyy-MM-dd 형태 String으로 리턴
     */
    public static String getDateToString(Calendar cal) {
        return DateFormat.format(FORMAT_DATE, cal).toString();
    }

    /**
     * Date를 문자로 변환
     *
     * @return HH:mm:ss 형태 String으로 리턴
     */
    public static String getTimeToString(Calendar cal) {
        return DateFormat.format(FORMAT_TIME, cal).toString();
    }

    /**
     * Datetime 문자열을 시스템 시간(밀리세컨드)로 리턴
     *
     * @param strDate 날짜 문자열 yyyy-MM-dd HH:mm:ss
     * @return 시스템 시각(밀리세컨드)
     */
    public static long getTimeInMillis(String strDate) {
        Calendar cal = Calendar.getInstance();
        try {
            // Unlike getTimestampToCalendar, milliseconds are not cleared. A failed parse returns
            // the current time, including its milliseconds.
            cal.setTime(toDate(strDate, FORMAT_DATETIME));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal.getTimeInMillis();
    }

    /**
     * 날짜문자(String)를 날짜포멧 Calendar(Java) 형태로 리턴
     *
     * @param strDate yyyy/MM/dd
     * @return yyyy/MM/dd 형태 날짜포멧 Calendar(Java) 형태로 리턴
     */
    public static Calendar getAlarmDateToCalendar(String strDate) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(toDate(strDate, DATEFORMAT_FOR_KEY));
            cal.set(Calendar.MILLISECOND, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }

    /**
     * 캘린더 형태 날짜를 Date 형태로 변환
     *
     * @param datetime Calendar 날짜(Java) 형태
     * @return Date 형태 날짜(Java)형태로 리턴
     */
    public static Date convertCalendarToDate(Calendar datetime) {
        return new Date(datetime.getTimeInMillis());
    }

    /**
     * Date 형태 날짜를 Calendar 형태 날짜(Java)로 변환
     *
     * @param datetime Date 형태 날짜(Java) 형태
     * @return Calendar 형태 날짜(Java)형태로 리턴
     */
    public static Calendar convertDateToCalendar(Date datetime) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(datetime);

        return calendar;
    }

    /**
     * String 형태 날짜를 Calendar 형태 날짜(Java)로 변환
     *
     * @param datetime yyyy/MM/dd 형태 날짜(Java) 형태
     * @return Calendar 형태 날짜(Java)형태로 리턴
     */
    @SuppressLint("SimpleDateFormat")
    public static Calendar convertStringToCalendar(String datetime) {
        Date fromDate = null;

        // Unlike toDate, there is no round-trip check, so lenient rollover such as day 32 is
        // accepted.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATEFORMAT_FOR_KEY);
        try {
            fromDate = dateFormat.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(fromDate);
        return calendar;
    }

    public static Calendar convertStringToCalendar(String datetime, String dateformat) {
        Date fromDate = null;

        SimpleDateFormat dateFormat = new SimpleDateFormat(dateformat);
        try {
            fromDate = dateFormat.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(fromDate);
        return calendar;
    }

    /**
     * 해당날부터 지정한 날짜 후의 날짜를 구한다.
     *
     * @return 예> DateTimeHelper.getNextDate("1991/05/23", 1);
     */
    public static String getNextDate(String begin_date, int nextCount) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT_FOR_KEY);
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(begin_date));
            // A negative count moves backwards. Adding crosses month and year ends: "yyyy/12/31"
            // plus 1 gives the next year's "/01/01".
            cal.add(Calendar.DATE, nextCount);
            return sdf.format(cal.getTime());
        } catch (ParseException e) {
            // An unparseable begin_date returns null.
            return null;
        }
    }

    /**
     * 해당날부터 지정한 날짜 후의 날짜를 구한다.
     *
     * @param begin_date 날짜1 ('yyyy/MM/dd')
     * @param nextCount  지정한 날짜
     * @param dateFormat 형태
     * @return Date 날짜1로부터 yyyy/MM/dd 날자에 해당하는 String nextCount전후 날자를 구한다.
     */
    public static String getNextDate(String begin_date, String dateFormat, int nextCount) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(begin_date));
            cal.add(Calendar.DATE, nextCount);
            return sdf.format(cal.getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Calendar getNextDateTimeCalendar(String begin_date, String dateFormat, int nextCount) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(begin_date));
            // Despite the method name, nextCount is added in hours. If parsing fails, the current
            // time is returned unchanged.
            cal.add(Calendar.HOUR, nextCount);
        } catch (ParseException e) {
        }

        return cal;
    }

    /**
     * 해당날부터 지정한 날짜 후의 날짜를 구한다.
     *
     * @param begin_date 날짜1 ('yyyy/MM/dd')
     * @param nextCount  지정한 날짜
     * @return Date 날짜1로부터 yyyy/MM/dd 날자에 해당하는 시간 String nextCount전후 날자를 구한다.
     */
    public static Calendar getNextDate(Calendar begin_date, int nextCount) {
        // Clones, so the argument is left unchanged, unlike getDayStartTimeCalendar.
        Calendar cal = (Calendar) begin_date.clone();
        cal.add(Calendar.DATE, nextCount);
        return cal;
    }


    /**
     * 두 날짜사이의 일수를 구한다.
     *
     * @param begin 날짜1 ('yyyy-MM-dd')
     * @param end   날짜2 ('yyyy-MM-dd')
     * @return 두 날짜사이의 일수
     */
    public static long diffOfDate(String begin, String end) {
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATE);
        long diff = 0;
        try {
            Date beginDate = formatter.parse(begin);
            Date endDate = formatter.parse(end);

            // The count includes both ends: the same day gives 1 and consecutive days give 2. An
            // end one day before begin gives 0, the same value as a parse failure.
            diff = Math.round((endDate.getTime() - beginDate.getTime()) / DAY_MILLIS) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    public static String getDateFromDateTime(String strDateTime) {
        // Keeps the text before the first space. A string with no space is returned whole.
        return strDateTime.split(" ")[0];
    }

    public static boolean isAfterFromNow(Calendar target) {
        final Calendar now = getNowDate();

        // Calendar.equals also compares zone and other settings, not just the instant. A target at
        // exactly the current millisecond counts as after.
        return target.equals(now) || target.after(now) ? true : false;
    }

    public static boolean isBeforeFromNow(Calendar target) {
        final Calendar now = getNowDate();

        return target.equals(now) || target.before(now) ? true : false;
    }

    public static String parseDateTime(String dateFormat, String currentFormat, String newFormat) {
        // Parsing uses Locale.US, so English month and weekday names parse whatever the default
        // locale is. A parse failure returns "".
        SimpleDateFormat sdf = new SimpleDateFormat(currentFormat, Locale.US);

        try {
            Date date = sdf.parse(dateFormat);
            SimpleDateFormat newDateFormat = new SimpleDateFormat(newFormat, Locale.US);
            return newDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();

            return "";
        }
    }
}
