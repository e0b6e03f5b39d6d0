package net.jalvivia.android.socialevents.detail;

/**
 * Pictures of the detail screen, by name.
 */
public final class EventDetailDrawables {
    public static final int defaultEventImage = R.drawable.events_detail_default_image;
}
