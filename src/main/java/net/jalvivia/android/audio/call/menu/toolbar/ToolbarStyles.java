package net.jalvivia.android.audio.call.menu.toolbar;

/** Resource id used by the audio-call menu toolbar. */
public final class ToolbarStyles {
    /**
     * Literal resource id; it must track the build's generated value.
     */
    public static final int toolbarStyleId = 2131689472;
}
