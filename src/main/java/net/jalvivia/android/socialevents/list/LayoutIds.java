/*
 * Gathers the layout resource ids of the social events list into static fields, one per layout.
 */
package net.jalvivia.android.socialevents.list;

import net.jalvivia.android.R;

/**
 * Layouts of the events list, read by its bindings and adapters.
 */
public final class LayoutIds {

    /**
     * Each field takes its value from the generated R class when this class is initialized, so it
     * holds the same id R gives.
     */
    public static final int fragmentSocialEventsList = R.layout.fragment_social_events_list;
    public static final int eventItem = R.layout.event_item;
    public static final int eventCard = R.layout.event_card;
    public static final int eventCardCompact = R.layout.event_card_compact;
    public static final int eventCardSimple = R.layout.event_card_simple;
    public static final int eventChipCard = R.layout.event_chip_card;
}
