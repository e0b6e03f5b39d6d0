package net.jalvivia.android.socialevents.attendeelist;

/**
 * Drawable resource ids for the female and male placeholders.
 */
public final class AttendeeListDrawables {
    public static final int placeholderFemale = 2131231323;
    public static final int placeholderMale = 2131231325;
}
