package net.jalvivia.android.spotify;

/**
 * Drawables of the Spotify views.
 */
public final class SpotifyDrawables {
  public static final int placeholder = R.drawable.spotify_placeholder;
}
