/*
 * Holds two int constants, title and description, assigned once in a static initializer.
 */
package net.jalvivia.android.inbox.thread.plugin.spotify;

public final class SpotifyStrings {
    public static final int description;
    public static final int title;

    static {
        title = 2131953444;
        description = 2131953445;
    }
}
