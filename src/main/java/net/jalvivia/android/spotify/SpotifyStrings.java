package net.jalvivia.android.spotify;

/** String ids of the Spotify client: its client id and its redirect link. */
public final class SpotifyStrings {
  public static final int clientIdRes = R.string.profile_song_spotify_id;
  public static final int redirectUriRes = R.string.profile_song_spotify_secret;
}
