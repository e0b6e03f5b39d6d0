/*
 * Re-exports two style references from R under shorter names for this package.
 */
package net.jalvivia.android.criteria;

import net.jalvivia.android.R;

public final class CriteriaStyles {
    public static final int pickerTheme = R.style.CriteriaPickerTheme;
    public static final int dialogStyle = R.style.CriteriaDialog;
}
