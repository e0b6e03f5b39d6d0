package net.jalvivia.android.me.bottom.links;

/**
 * Child view IDs of the bottom link layout.
 */
public final class BottomLinkIds {

    /** First icon view ID. */
    public static final int iconId = 2131427631;

    /** Second icon view ID. */
    public static final int badgeIconId = 2131427632;

    /** Link label view ID. */
    public static final int labelId = 2131427633;
}
