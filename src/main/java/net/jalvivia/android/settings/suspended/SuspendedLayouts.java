/*
 * Holds the layout resource id that SuspendedBinding.inflate passes to the inflater.
 */
package net.jalvivia.android.settings.suspended;

public final class SuspendedLayouts {
    public static final int layoutId = 2131624238;
}
