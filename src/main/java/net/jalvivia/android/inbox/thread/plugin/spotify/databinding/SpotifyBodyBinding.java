package net.jalvivia.android.inbox.thread.plugin.spotify.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of the Spotify track's body, the part that is blurred behind the track's texts. */
public final class SpotifyBodyBinding implements ViewBinding {
    private final View rootView;

    private SpotifyBodyBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SpotifyBodyBinding bind(View rootView) {
        return new SpotifyBodyBinding(rootView);
    }
}
