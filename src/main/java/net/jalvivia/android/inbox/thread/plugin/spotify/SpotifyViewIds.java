/*
 * Re-exports the ids of the ten Spotify track views from R as static int constants.
 */
package net.jalvivia.android.inbox.thread.plugin.spotify;

import net.jalvivia.android.R;

/** View ids of the spotify track screens. */
public final class SpotifyViewIds {

  public static final int albumArt = R.id.spotify_track_album_art;
  public static final int artistName = R.id.spotify_track_artist_name;
  public static final int body = R.id.spotify_track_body;
  public static final int bodyContainer = R.id.spotify_track_body_container;
  public static final int infoLayout = R.id.spotify_track_info_layout;
  public static final int logo = R.id.spotify_track_logo;
  public static final int playButton = R.id.spotify_track_play_button;
  public static final int progress = R.id.spotify_track_progress;
  /**
   * Each field drops the spotify_track_ prefix, so trackName maps to spotify_track_track_name.
   */
  public static final int trackName = R.id.spotify_track_track_name;
  public static final int trackView = R.id.spotify_track_track_view;
}
