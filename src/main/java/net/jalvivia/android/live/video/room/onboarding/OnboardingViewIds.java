/*
 * Names the onboarding layer's view ids from the video rooms module's R.
 * VideoRoomOnboardingLayerDialogBinding requires all nine of these views and stops at the first
 * one that is missing.
 */
package net.jalvivia.android.live.video.room.onboarding;

import net.jalvivia.android.live.video.rooms.R;

/**
 * View ids of the video room onboarding layer, by name.
 */
public final class OnboardingViewIds {
    /**
     * The fields here are in alphabetical order, but bind checks them in another order, starting
     * with badgeView and ending with titleView.
     */
    public static final int badgeView = R.id.video_room_onboarding_badgeView;
    public static final int bodyView = R.id.video_room_onboarding_bodyView;
    public static final int captionView = R.id.video_room_onboarding_captionView;
    public static final int footerView = R.id.video_room_onboarding_footerView;
    public static final int iconView = R.id.video_room_onboarding_iconView;
    public static final int illustrationView = R.id.video_room_onboarding_illustrationView;
    public static final int nextButton = R.id.video_room_onboarding_nextButton;
    public static final int skipButton = R.id.video_room_onboarding_skipButton;
    public static final int titleView = R.id.video_room_onboarding_titleView;
}
