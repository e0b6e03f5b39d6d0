/*
 * Collects every swipe-screen view id as an int constant read from R.id. Each resource name starts
 * with swipe_, which keeps these ids apart from same-named ids in other layouts, since Android
 * gives one value per id name.
 */
package net.jalvivia.android.one.profile.view.swipe;

import net.jalvivia.android.R;

/** View ids of the swipe screen's onboarding cards, button row and hint card. */
public final class SwipeViewIds {
    /**
     * Each constant maps to the resource named by its words in snake case with the swipe_ prefix
     * and without the Id suffix, e.g. actionButtonId to swipe_action_button.
     */
    public static final int animationButtonId = R.id.swipe_animation_button;
    public static final int animationTitleId = R.id.swipe_animation_title;
    public static final int animationId = R.id.swipe_animation;
    public static final int animationDescriptionId = R.id.swipe_animation_description;
    public static final int fabHeaderId = R.id.swipe_fab_header;
    public static final int fabAnimationId = R.id.swipe_fab_animation;
    public static final int fabId = R.id.swipe_fab;
    public static final int fabFooterId = R.id.swipe_fab_footer;
    public static final int actionButtonId = R.id.swipe_action_button;
    public static final int iconImageId = R.id.swipe_icon_image;
    public static final int titleId = R.id.swipe_title;
    public static final int descriptionId = R.id.swipe_description;
    public static final int cardTitleId = R.id.swipe_card_title;
    public static final int cardIconId = R.id.swipe_card_icon;
    public static final int cardMessageId = R.id.swipe_card_message;
    public static final int includedCardId = R.id.swipe_included_card;
    public static final int viewPagerId = R.id.swipe_view_pager;
    public static final int fragmentContainerId = R.id.swipe_fragment_container;
    public static final int secondFragmentContainerId = R.id.swipe_second_fragment_container;
    public static final int includedMemberId = R.id.swipe_included_member;
    /**
     * The swipe screen binding finds its GestureView and ViewFlipper by the ids
     * oneProfileViewSwipeGestureView and vs, so gestureViewId and flipperId do not look up those
     * two views.
     */
    public static final int gestureViewId = R.id.swipe_gesture_view;
    public static final int flipperId = R.id.swipe_flipper;
    public static final int frameLayoutId = R.id.swipe_frame_layout;
}
