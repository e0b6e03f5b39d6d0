package net.jalvivia.android.socialevents.detail;

/**
 * Plurals resource ids for the event detail's remaining places and attendants.
 */
public final class EventDetailPlurals {
    public static final int remainingPlaces = 2131820546;
    public static final int attendants = 2131820547;
}
