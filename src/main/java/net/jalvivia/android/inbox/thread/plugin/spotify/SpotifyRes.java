/*
 * Holds two int constants: layout, which SpotifyTrackBinding inflates, and viewType, which
 * SpotifyThreadPlugin returns from getLayoutId.
 */
package net.jalvivia.android.inbox.thread.plugin.spotify;

public final class SpotifyRes {
    public static final int layout = 2131624583;
    public static final int viewType = 2131624665;
}
