/*
 * Holds string resource ids for the attendee list titles shown when empty, on error, while loading
 * and for retry.
 */
package net.jalvivia.android.socialevents.attendeelist;

public final class AttendeeListStrings {
    public static final int titleEmpty = 2131951784;
    public static final int titleError = 2131951785;
    public static final int titleLoading = 2131951786;
    public static final int titleRetry = 2131951787;
}
