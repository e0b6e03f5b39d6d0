/*
 * Gives one style resource from the app's R class a shorter name.
 */
package net.jalvivia.android.search.save;

import net.jalvivia.android.R;

public final class SaveStyleIds {

    public static final int resId = R.style.CriteriaDialog;

}
