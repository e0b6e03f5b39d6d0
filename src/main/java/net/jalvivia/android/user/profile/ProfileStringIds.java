/*
 * Two string resource ids held as compile-time int constants.
 */
package net.jalvivia.android.user.profile;

public final class ProfileStringIds {
    public static final int spotifyRedirectUrl = 2131953445;
    public static final int spotifyClientId = 2131953444;
}
