/*
 * Holds the integer view ids that SuspendedBinding.bind looks up in the inflated layout.
 */
package net.jalvivia.android.settings.suspended;

public final class SuspendedIds {
    public static final int iconId = 2131429643;
    public static final int subtitleId = 2131429644;
    public static final int titleId = 2131429642;
    public static final int toolbarId = 2131429746;
}
