package net.jalvivia.android.categories;

import net.jalvivia.android.R;

/**
 * Titles of the swipe categories, by category and gender pair.
 */
public final class CategoryIds {

  public static final int onlineTitleMale = R.string.category_online_title_male;
  public static final int onlineTitleFemale = R.string.category_online_title_female;
  public static final int shuffleTitle = R.string.category_shuffle_title;
  public static final int gentlemanTitle = R.string.category_gentleman_title;
  public static final int reverseSearchTitleMm = R.string.category_reverse_search_title_mm;
  public static final int reverseSearchTitleFm = R.string.category_reverse_search_title_fm;
  public static final int reverseSearchTitleFf = R.string.category_reverse_search_title_ff;
  public static final int reverseSearchTitleMf = R.string.category_reverse_search_title_mf;
  public static final int behaviorTitleMale = R.string.category_behavior_title_male;
  public static final int behaviorTitleFemale = R.string.category_behavior_title_female;
  public static final int aroundMeTitleMale = R.string.category_around_me_title_male;
  public static final int aroundMeTitleFemale = R.string.category_around_me_title_female;
  public static final int favsTitleMale = R.string.category_favs_title_male;
  public static final int favsTitleFemale = R.string.category_favs_title_female;
}
