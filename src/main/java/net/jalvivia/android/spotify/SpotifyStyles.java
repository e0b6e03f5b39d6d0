package net.jalvivia.android.spotify;

/** Style of the Spotify promotion dialog. */
public final class SpotifyStyles {
  public static final int DialogTheme = net.jalvivia.android.R.style.PromoDialogTheme;
}
