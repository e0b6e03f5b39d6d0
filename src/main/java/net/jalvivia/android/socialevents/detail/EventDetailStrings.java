package net.jalvivia.android.socialevents.detail;

/**
 * String resource ids for the event detail title and subtitle.
 */
public final class EventDetailStrings {
    public static final int eventDetailSubtitle = 2131820546;
    public static final int eventDetailTitle = 2131820547;
}
