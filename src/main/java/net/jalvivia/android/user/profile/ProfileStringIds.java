package net.jalvivia.android.user.profile;

/**
 * Plain int string resource ids; nothing here resolves them.
 */
public final class ProfileStringIds {
    public static final int subtitleText = 2131953445;
    public static final int titleText = 2131953444;
}
