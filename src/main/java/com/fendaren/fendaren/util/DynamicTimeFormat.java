/*
 * Subclasses SimpleDateFormat so that code taking a DateFormat gets relative text. format chooses
 * the time part by comparing calendar days with now, then substitutes it into the stored pattern.
 */
package com.fendaren.fendaren.util;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date format for a refresh header's "last updated" line: the pattern's %s becomes "HH:mm" for
 * today, "昨天 HH:mm" for yesterday and "MM-dd HH:mm" otherwise, e.g. "更新于 %s" gives
 * "更新于 10:30".
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    private final String pattern;

    public DynamicTimeFormat(String pattern) {
        super("MM-dd HH:mm", Locale.CHINA);
        this.pattern = pattern;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String text;
        // Same year and same day-of-year means today; both checks are needed because day numbers
        // repeat every year.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && days == 0) {
            text = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } else if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            // Yesterday is found by rolling now back one day, so on 1 January a time on 31
            // December of the previous year still counts as yesterday.
            text = "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } else {
            text = super.format(date, new StringBuffer(), pos).toString();
        }
        return toAppendTo.append(String.format(pattern, text));
    }
}
