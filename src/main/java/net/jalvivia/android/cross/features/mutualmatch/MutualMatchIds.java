/*
 * Sixteen constants, each copying the R.id value of the same name, with no other code. No import
 * is given, so R resolves from this package.
 */
package net.jalvivia.android.cross.features.mutualmatch;

/**
 * View ids of the mutual-match layouts.
 */
public final class MutualMatchIds {
    public static final int title = R.id.title;
    public static final int avatar = R.id.avatar;
    public static final int avatarContainer = R.id.avatarContainer;
    public static final int messageInput = R.id.messageInput;
    public static final int closeIcon = R.id.closeIcon;
    public static final int sendButton = R.id.sendButton;
    public static final int buttonContainer = R.id.buttonContainer;
    public static final int subtitle = R.id.subtitle;
    public static final int footer = R.id.footer;
    public static final int flipper = R.id.flipper;
    public static final int startGuideline = R.id.startGuideline;
    public static final int backIcon = R.id.backIcon;
    public static final int container = R.id.container;
    /**
     * input/inputSendButton and messageInput/sendButton are four distinct ids, not aliases of one
     * another.
     */
    public static final int input = R.id.input;
    public static final int inputSendButton = R.id.inputSendButton;
    public static final int endGuideline = R.id.endGuideline;
}
