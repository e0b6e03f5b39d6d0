/*
 * Names the participants view ids from the discover module's R, so code in this package can use
 * short field names. Each value is set when the resources are built.
 */
package net.jalvivia.android.live.participants;

import net.jalvivia.android.discover.R;

/**
 * View ids of the audio-room participants layouts, by name.
 */
public final class ParticipantsViewIds {
    public static final int actionBinding = R.id.participants_actionBinding;
    public static final int actionButton = R.id.participants_actionButton;
    public static final int displayMessage = R.id.participants_displayMessage;
    public static final int errorList = R.id.participants_errorList;
    public static final int flipper = R.id.participants_flipper;
    /**
     * loader and loadingScreen are different resources, so code must use the one its layout
     * actually contains.
     */
    public static final int loader = R.id.participants_loader;
    public static final int loadingScreen = R.id.participants_loadingScreen;
    public static final int pager = R.id.participants_pager;
    public static final int recyclerView = R.id.participants_recyclerView;
    public static final int retryButton = R.id.participants_retryButton;
    public static final int subtitle = R.id.participants_subtitle;
    public static final int tabs = R.id.participants_tabs;
    public static final int toolbar = R.id.participants_toolbar;
}
