/*
 * Maps six names to criteria R.layout resources; each name is the resource without its criteria_
 * prefix, so doubleRange is criteria_double_range.
 */
package net.jalvivia.android.criteria;

import net.jalvivia.android.R;

public final class CriteriaLayouts {
    public static final int chip = R.layout.criteria_chip;
    public static final int choice = R.layout.criteria_choice;
    public static final int doubleRange = R.layout.criteria_double_range;
    public static final int picker = R.layout.criteria_picker;
    public static final int range = R.layout.criteria_range;
    public static final int slider = R.layout.criteria_slider;
}
