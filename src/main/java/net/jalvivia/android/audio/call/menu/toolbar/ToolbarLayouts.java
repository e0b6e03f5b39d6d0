package net.jalvivia.android.audio.call.menu.toolbar;

/** Layout resource id of the audio-call menu toolbar. */
public final class ToolbarLayouts {
    /**
     * Inflated by ToolbarBinding.inflate into a parent, which must not be null.
     */
    public static final int toolbarLayoutId = 2131623997;
}
