package net.jalvivia.android.socialevents.detail;

/**
 * Default and alternative style resource ids for event detail.
 */
public final class EventDetailStyles {
    public static final int eventDetailStyle = 2132017769;
    public static final int eventDetailStyleAlt = 2132017776;
}
