package net.jalvivia.android.sdk.push;

// Resource ids of the push SDK icons.
public final class PushIcons {
    /**
     * Each value is inlined at its use sites, so a change needs those callers rebuilt.
     */
    public static final int iconSmall = 2131231012;
    public static final int iconLarge = 2131231215;
    public static final int iconAction = 2131231216;
    public static final int iconBadge = 2131231218;
}
