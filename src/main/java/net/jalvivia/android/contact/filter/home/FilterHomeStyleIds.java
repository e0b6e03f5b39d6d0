/*
 * Fixed int literals rather than R.style references, so renumbered style resources leave these
 * values unchanged.
 */
package net.jalvivia.android.contact.filter.home;

/**
 * Style resource IDs.
 */
public final class FilterHomeStyleIds {

    public static final int rowTitleStyle = 2132017769;

    public static final int rowSubtitleStyle = 2132017770;

    public static final int layerDialogTheme = 2132017682;
}
