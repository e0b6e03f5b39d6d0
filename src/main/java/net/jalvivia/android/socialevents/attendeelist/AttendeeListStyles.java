/*
 * Holds a single style resource id for the attendee list package.
 */
package net.jalvivia.android.socialevents.attendeelist;

public final class AttendeeListStyles {
    public static final int attendeeListStyle = 2132017670;
}
