/*
 * Holds plurals resource ids for inbox durations in minutes and hours, and for days or months ago.
 */
package net.jalvivia.android.inbox.date.helper;

public final class DateQuantityStrings {
    public static final int minutes = R.plurals.inbox_duration_minutes;
    public static final int hours = R.plurals.inbox_duration_hours;
    public static final int daysAgo = R.plurals.inbox_thread_days_ago;
    public static final int monthsAgo = R.plurals.inbox_thread_months_ago;
}
