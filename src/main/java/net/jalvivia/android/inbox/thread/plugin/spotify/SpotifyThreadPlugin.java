/*
 * Binds a conversation item to a track view: bindMessage finds the BlurredSpotifyTrackView in the
 * item, starts fetching the track named by the payload text and wires its click handler. On click,
 * openSpotifyTrack starts the activity the router builds from the track's fields, applies a fade
 * transition when the context is an AppCompatActivity, and then records a tap event through the
 * tracker. The attach and detach hooks do nothing.
 */
package net.jalvivia.android.inbox.thread.plugin.spotify;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import net.jalvivia.android.inboxplugin.InboxItemBinder;
import net.jalvivia.android.routing.AppRouter;
import net.jalvivia.android.spotify.common.presentation.TrackViewData;
import net.jalvivia.android.tracker.AppTracker;

/**
 * Binds a Spotify track message in a conversation and opens the track on click.
 */
public class SpotifyThreadPlugin implements InboxItemBinder {

    public final AppTracker tracker;
    public final AppRouter router;

    public SpotifyThreadPlugin(AppTracker tracker, AppRouter router) {
        this.tracker = tracker;
        this.router = router;
    }

    @Override
    public int getLayoutId() {
        return SpotifyRes.viewType;
    }

    @Override
    public void bindMessage(View itemView, CharSequence payload) {
        // If the item has no view with this ID, findViewById gives null and the next line throws
        // NullPointerException; a view of another type throws ClassCastException here. A null
        // payload also throws on toString.
        BlurredSpotifyTrackView trackView = (BlurredSpotifyTrackView) itemView.findViewById(SpotifyViewIds.trackView);
        trackView.fetchTrack(payload.toString());
        // The listener captures this trackView, so the click later uses the context of the view
        // bound here to start the activity.
        trackView.setOnSpotifyClickListener(track -> openSpotifyTrack(trackView, track));
    }

    @Override
    public void onAttached(View itemView) {
    }

    @Override
    public void onDetached(View itemView) {
    }

    private void openSpotifyTrack(BlurredSpotifyTrackView trackView, TrackViewData track) {
        trackView.getContext().startActivity(
                router.mainRoutes().mainProfileUpdate(
                        track.trackId(),
                        track.trackName(),
                        track.trackUri(),
                        track.externalUrl(),
                        track.artistName(),
                        track.previewUrl(),
                        track.albumArtUrl(),
                        true,
                        null,
                        null
                )
        );
        // overridePendingTransition is an Activity method, so the fade is applied only when the
        // view's context is an AppCompatActivity; any other context skips it.
        Context context = trackView.getContext();
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // Recorded after startActivity returns, so an exception thrown while starting the activity
        // means no event is tracked.
        tracker.trackEvent("ConversationDetailScreen", "ListenSpotify_tap", null);
    }
}
