/*
 * Formats epoch milliseconds as a year-month-day string in the device's default time zone; for
 * example, 0 in UTC+8 gives 1970-01-01.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Des: 日期格式化
 */
public class DateUtils {

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
