/*
 * Holds a single color resource id, attendeeColor, for the attendee list package.
 */
package net.jalvivia.android.socialevents.attendeelist;

public final class AttendeeListColors {
    public static final int attendeeColor = 2131099692;
}
