/*
 * Turns timestamps into relative Chinese labels and builds first and last dates of a month with
 * java.util.Calendar. timeAgo parses one fixed pattern and picks the coarsest non-zero unit. The
 * two month helpers default a null year or month to the current one, and month counts from 0 as
 * Calendar does.
 */
package com.ixvebex.agent.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Empty or unparseable input returns the just-now label. A future time gives components that
     * are all zero or negative, so it falls through to the one-minute label.
     */
    public static String timeAgo(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        Date date = null;
        if (!TextUtils.isEmpty(dateString)) {
            try {
                date = formatter.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
                return "刚刚";
            }
        }

        if (date == null) {
            return "刚刚";
        }
        long diff = now.getTime() - date.getTime();
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff / (60 * 60 * 1000) - day * 24);
        long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);

        // Years count as 360 days and months as 30, so 400 days gives "1年前" and 45 days gives
        // "1个月前".
        long year = day / 360;
        if (year > 0) {
            return year + "年前";
        }

        long month = day / 30;
        if (month > 0) {
            return month + "个月前";
        }

        if (day > 0) {
            return day + "天前";
        }

        if (hour > 0) {
            return hour + "小时前";
        }

        if (min <= 0) {
            return "1分钟前";
        }

        return min + "分钟前";
    }

    /**
     * Only year, month and day are set, so the returned Date keeps the current time of day.
     */
    public static Date firstDayOfMonth(Integer year, Integer month) {
        Calendar calendar = Calendar.getInstance();
        if (year == null) {
            year = calendar.get(Calendar.YEAR);
        }
        if (month == null) {
            month = calendar.get(Calendar.MONTH);
        }
        calendar.set(year, month, 1);
        return calendar.getTime();
    }

    public static Date lastDayOfMonth(Integer year, Integer month) {
        Calendar calendar = Calendar.getInstance();
        if (year == null) {
            year = calendar.get(Calendar.YEAR);
        }
        if (month == null) {
            month = calendar.get(Calendar.MONTH);
        }
        calendar.set(year, month, 1);
        // Rolling day 1 back by one wraps inside the same month without changing it, so February
        // 2024 (month 1) yields the 29th.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }
}
