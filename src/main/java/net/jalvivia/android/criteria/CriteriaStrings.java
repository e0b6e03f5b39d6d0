package net.jalvivia.android.criteria;

import net.jalvivia.android.R;

/**
 * Static final ints are copied into callers at compile time, so editing one requires recompiling
 * its users.
 */
public final class CriteriaStrings {
    public static final int pickerTitle = R.style.CriteriaPickerTheme;
    public static final int pickerHint = R.style.CriteriaDialog;
}
