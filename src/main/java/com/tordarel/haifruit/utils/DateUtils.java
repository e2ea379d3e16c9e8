/*
 * Turns a Date, a number, a digit string or a text date into text. toDate normalises the input and
 * format prints it with the requested pattern; when nothing parses, format falls back to the
 * input's own toString, or to "" for null.
 */
package com.tordarel.haifruit.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a time given as epoch milliseconds (or seconds), a Date, or a date string. */
public class DateUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** "yyyy-MM-dd" */
    public static String getYMD(Object time) {
        return format(time, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String getYMDHM(Object time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    private static String format(Object time, String pattern) {
        Date date = toDate(time);
        if (date == null) return time == null ? "" : time.toString();
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date toDate(Object time) {
        if (time == null) return null;
        if (time instanceof Date) return (Date) time;
        if (time instanceof Number) return fromEpoch(((Number) time).longValue());
        String s = time.toString().trim();
        if (TextUtils.isEmpty(s)) return null;
        // All-digit strings are taken as epoch values before any text pattern is tried.
        if (s.matches("\\d+")) return fromEpoch(Long.parseLong(s));
        // Patterns run from longest to shortest and the first that parses wins; parse ignores
        // trailing text, so a shorter pattern would also accept a longer string.
        for (String p : PATTERNS) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(s);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static Date fromEpoch(long value) {
        if (value <= 0) return null;
        // Values below 100000000000 are taken as seconds: 1500000000 becomes 1500000000000 ms,
        // while 1500000000000 is kept as is.
        return new Date(value < 100000000000L ? value * 1000 : value);
    }
}
