/*
 * Aliases six R.color fields as accent colours for three states, place, online and disabled, each
 * with a regular and a light variant.
 */
package net.jalvivia.android.socialevents.detail;

/**
 * Accent colours of the detail screen, by name.
 */
public final class EventDetailColors {
    public static final int accentPlace = R.color.events_detail_accent_place;
    public static final int accentOnline = R.color.events_detail_accent_online;
    public static final int accentDisabled = R.color.events_detail_accent_disabled;
    /**
     * The light variants repeat the three states of the regular ones in the same order.
     */
    public static final int accentLightPlace = R.color.events_detail_accent_light_place;
    public static final int accentLightOnline = R.color.events_detail_accent_light_online;
    public static final int accentLightDisabled = R.color.events_detail_accent_light_disabled;
}
