/*
 * Supplies three margin dimension resource IDs as static constants, assigned once when the class
 * first initializes.
 */
package net.jalvivia.android.socialevents.list;

public final class ListDimens {
    public static final int marginSmall;
    public static final int marginMedium;
    public static final int marginLarge;

    static {
        marginSmall = 2131165448;
        marginMedium = net.jalvivia.android.R.dimen.social_events_margin_medium;
        marginLarge = 2131165524;
    }
}
