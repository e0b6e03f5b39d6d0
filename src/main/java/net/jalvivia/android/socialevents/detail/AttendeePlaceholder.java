/*
 * Holds four aliases, a visible and a hidden picture for each of male and female attendees, each
 * copied from an R.drawable field.
 */
package net.jalvivia.android.socialevents.detail;

/**
 * Attendee pictures of the detail screen, by name.
 */
public final class AttendeePlaceholder {
    public static final int maleVisible = R.drawable.placeholder_man;
    public static final int maleHidden = R.drawable.events_attendee_hidden_man;
    public static final int femaleVisible = R.drawable.placeholder_woman;
    public static final int femaleHidden = R.drawable.events_attendee_hidden_woman;
}
