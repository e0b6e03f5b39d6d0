/*
 * Integer constants for the date label and separator strings, read by field name.
 */
package net.jalvivia.android.inbox.date.helper;

public final class DateHelperStrings {
    public static final int dateLabel = 2131952513;
    public static final int dateSeparator = 2131952521;
}
