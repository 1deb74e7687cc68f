/*
 * Computes whole days between two dates in either order and rejects null arguments.
 */
package com.valdenix.sdk.utils;

import java.util.Date;

/**
 *
 * Utility Functions for Date
 */
public class DateUtils {

    public static long daysBetween(final Date startDate, final Date endDate) {
        if (startDate == null || endDate == null)
            throw new IllegalArgumentException("Both dates are mandatory");
        // Integer division truncates partial days: dates 36 hours apart give 129600000 / 86400000
        // = 1.
        return Math.abs(startDate.getTime() - endDate.getTime())/(24*60*60*1000);
    }
}
