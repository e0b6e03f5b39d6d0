/*
 * Exposes two style resources from R as named constants for the event detail package.
 */
package net.jalvivia.android.socialevents.detail;

public final class EventDetailStyles {
    public static final int eventDetailStyle = R.style.DiscoverList_Right;
    public static final int eventDetailStyleAlt = R.style.DiscoverList_Online;
}
