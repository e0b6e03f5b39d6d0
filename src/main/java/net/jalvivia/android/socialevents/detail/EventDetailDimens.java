/*
 * Holds one dimension resource id for the event detail package.
 */
package net.jalvivia.android.socialevents.detail;

public final class EventDetailDimens {
    public static final int eventDetailSpacing = 2131165909;
}
