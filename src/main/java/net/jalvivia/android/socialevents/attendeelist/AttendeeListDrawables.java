package net.jalvivia.android.socialevents.attendeelist;

/**
 * Drawable resource ids for the default and selected attendee icon.
 */
public final class AttendeeListDrawables {
    public static final int attendeeIconDefault = 2131231323;
    public static final int attendeeIconSelected = 2131231325;
}
