/*
 * Aliases R.color fields for event cards in several states: accent, cancelled, online and unpaid,
 * each with a light variant, plus a title colour.
 */
package net.jalvivia.android.socialevents.list;

import net.jalvivia.android.R;

/**
 * Colours of the events list.
 */
public final class EventColors {

    public static final int event_accent = R.color.event_accent;
    public static final int event_accent_light = R.color.event_accent_light;
    public static final int event_cancelled = R.color.event_cancelled;
    public static final int event_cancelled_light = R.color.event_cancelled_light;
    public static final int event_online = R.color.event_online;
    public static final int event_online_light = R.color.event_online_light;
    public static final int event_title = R.color.event_title;
    public static final int event_unpaid = R.color.event_unpaid;
    public static final int event_unpaid_light = R.color.event_unpaid_light;
    /**
     * refreshColor reads the same R.color.event_accent as event_accent, so changing that colour
     * resource changes both.
     */
    public static final int refreshColor = R.color.event_accent;
}
