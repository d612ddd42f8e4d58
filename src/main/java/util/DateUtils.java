/*
 * Date formatting, parsing and day-boundary arithmetic in the device's default time zone with the
 * Chinese locale.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_TIME = "HH:mm";
    public static final String FORMAT_YEAR_MONTH = "yyyy-MM";
    public static final String FORMAT_WEEK = "EEEE";
    /** 启动页广告的起止时间 */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(Date date, String pattern) {
        // A new formatter per call, since SimpleDateFormat is not safe to share across threads;
        // Locale.CHINA makes EEEE give Chinese weekday names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析失败返回 null
     */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static long getDayStartMillis(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getDayEndMillis(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Adding a calendar day rather than 24 hours keeps the boundary right on days that are not
        // 24 hours long; minus 1 gives the last millisecond of the day.
        calendar.setTimeInMillis(getDayStartMillis(date));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * 去掉秒和毫秒
     */
    public static long normalizeTime(long millis) {
        // Subtracts the remainder of a minute: 125000 ms gives 120000.
        return millis - millis % (60 * 1000);
    }

    /**
     * 今天显示“今天”，其余显示“MM月dd日”
     */
    public static String getDayText(Calendar calendar) {
        // Compares day starts, so any time within today counts as today.
        if (getDayStartMillis(calendar.getTime()) == getDayStartMillis(new Date())) {
            return "今天";
        }
        return format(calendar.getTime(), "MM月dd日");
    }

    /**
     * @param month 1-12
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field so no time of day from now leaks in; month - 1 because Calendar
        // months start at 0, so a leap year's month 2 gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
