/*
 * Gives the preferences screen's view ids as Java constants that mirror R.id entries. There are
 * two naming series: the ordinal-first one runs from first to seventh, and the item-prefixed one
 * runs from first to fourth. Each constant points at a different R.id name, so firstItemId and
 * itemFirstId are not aliases of each other.
 */
package net.jalvivia.android.me.settings.preferences;

import net.jalvivia.android.R;

/** Id resource ids that the files of this package name; they point at R by name. */
public final class PreferencesIds {
  public static final int fifthItemId = R.id.preferences_fifth_item_id;
  public static final int firstItemId = R.id.preferences_first_item_id;
  public static final int fourthItemId = R.id.preferences_fourth_item_id;
  public static final int itemFirstId = R.id.preferences_item_first_id;
  public static final int itemFourthId = R.id.preferences_item_fourth_id;
  public static final int itemSecondId = R.id.preferences_item_second_id;
  public static final int itemThirdId = R.id.preferences_item_third_id;
  public static final int secondItemId = R.id.preferences_second_item_id;
  public static final int seventhItemId = R.id.preferences_seventh_item_id;
  public static final int sixthItemId = R.id.preferences_sixth_item_id;
  public static final int thirdItemId = R.id.preferences_third_item_id;
  public static final int toolbarId = R.id.preferences_toolbar_id;
}
