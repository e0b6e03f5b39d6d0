/*
 * Re-exposes the full profile card's view ids as int constants, so that code can refer to them by
 * these field names. Each field simply copies one R.id value, and several field names differ from
 * the resource name they hold.
 */
package net.jalvivia.android.profile.full.card;

import net.jalvivia.android.R;

/** Views of the full profile card (layouts fragment_profile_card, profile_card_content, profile_card_actions). */
public final class CardViewIds {
    public static final int contentId = R.id.profile_card_content;
    /**
     * Holds the id of the unavailable block. The fields titleId, actionButtonId and subtitleId
     * hold ids of views named under that same block.
     */
    public static final int actionsId = R.id.profile_card_unavailable;
    public static final int errorViewId = R.id.profile_card_error;
    public static final int cardFlipperId = R.id.profile_card_flipper;
    public static final int titleId = R.id.profile_card_unavailable_title;
    public static final int actionButtonId = R.id.profile_card_unavailable_icon;
    public static final int subtitleId = R.id.profile_card_unavailable_message;
    public static final int blockMemberId = R.id.profile_card_block_member;
    public static final int callBadgesId = R.id.profile_card_call_badges;
    public static final int dealBreakersId = R.id.profile_card_deal_breakers;
    public static final int descriptionId = R.id.profile_card_description;
    public static final int layoutId = R.id.profile_card_interactions;
    public static final int likeButtonId = R.id.profile_card_like_button;
    /**
     * Holds the id of the message button, despite the field's name.
     */
    public static final int favoriteButtonId = R.id.profile_card_message_button;
    /**
     * Holds the id of the mutual-match view.
     */
    public static final int pictureId = R.id.profile_card_mutual_match;
    public static final int flipperId = R.id.profile_card_interactions_flipper;
    public static final int lastConnectionId = R.id.profile_card_last_connection;
    public static final int scrollViewId = R.id.profile_card_scroll_view;
    public static final int photoSliderId = R.id.profile_card_photo_slider;
    /**
     * Holds the id of the sections container.
     */
    public static final int constraintLayoutId = R.id.profile_card_sections;
    public static final int headerId = R.id.profile_card_header;
    public static final int toolbarId = R.id.profile_card_toolbar;
    public static final int refListId = R.id.profile_card_ref_list;
    public static final int similaritiesId = R.id.profile_card_similarities;
    /**
     * Holds the id of the Spotify container.
     */
    public static final int containerId = R.id.profile_card_spotify_container;
    public static final int thematicAnnounceId = R.id.profile_card_thematic_announce;
}
