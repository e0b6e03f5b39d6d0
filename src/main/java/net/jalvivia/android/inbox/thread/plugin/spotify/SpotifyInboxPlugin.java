/*
 * Builds one SpotifyThreadPlugin from the tracker and router at construction and returns that same
 * instance from every getBinder call, so all callers share one binder.
 */
package net.jalvivia.android.inbox.thread.plugin.spotify;

import net.jalvivia.android.inboxplugin.InboxItemBinder;
import net.jalvivia.android.inboxplugin.InboxPluginFactory;
import net.jalvivia.android.routing.AppRouter;
import net.jalvivia.android.tracker.AppTracker;

/**
 * Inbox plugin that provides the binder for Spotify track messages.
 */
public class SpotifyInboxPlugin implements InboxPluginFactory {

    public final SpotifyThreadPlugin plugin;

    public SpotifyInboxPlugin(AppTracker appTracker, AppRouter router) {
        plugin = new SpotifyThreadPlugin(appTracker, router);
    }

    @Override
    public InboxItemBinder getBinder() {
        return plugin;
    }
}
