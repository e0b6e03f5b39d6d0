/*
 * Aliases R.string fields under their own names. They cover list titles, statuses, prices,
 * waitlist positions, banners and empty-list text.
 */
package net.jalvivia.android.socialevents.list;

import net.jalvivia.android.R;

/**
 * Texts of the events list.
 */
public final class EventStrings {

    public static final int events_banner_part_neutral = R.string.events_banner_part_neutral;
    /**
     * events_canceled is spelled with one l, unlike event_cancelled in EventColors, so search for
     * both spellings.
     */
    public static final int events_canceled = R.string.events_canceled;
    public static final int events_card_creation_message = R.string.events_card_creation_message;
    public static final int events_empty_message = R.string.events_empty_message;
    public static final int events_free = R.string.events_free;
    public static final int events_full = R.string.events_full;
    public static final int events_need_payment = R.string.events_need_payment;
    public static final int events_online = R.string.events_online;
    /**
     * The past and upcoming titles each come as a plain and an _own variant, and the code that
     * reads them picks between the two.
     */
    public static final int events_past_title = R.string.events_past_title;
    public static final int events_past_title_own = R.string.events_past_title_own;
    public static final int events_pending = R.string.events_pending;
    public static final int events_price_registered = R.string.events_price_registered;
    public static final int events_see_details = R.string.events_see_details;
    public static final int events_upcoming_title = R.string.events_upcoming_title;
    public static final int events_upcoming_title_own = R.string.events_upcoming_title_own;
    public static final int events_user_generated_events_banner = R.string.events_user_generated_events_banner;
    /**
     * The waitlist texts are three separate strings, first, second and other, rather than one
     * plurals resource.
     */
    public static final int events_waitlist_first = R.string.events_waitlist_first;
    public static final int events_waitlist_other = R.string.events_waitlist_other;
    public static final int events_waitlist_second = R.string.events_waitlist_second;
}
