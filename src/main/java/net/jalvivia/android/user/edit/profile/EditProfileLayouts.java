/*
 * Gathers the layout resource ids used by the edit-profile screens into int fields, each read from
 * its R.layout entry, so code in this package can name a layout through this class instead of
 * through R.
 */
package net.jalvivia.android.user.edit.profile;

import net.jalvivia.android.R;

/** Layout resource ids that the files of this package name; they point at R by name. */
public final class EditProfileLayouts {
  /**
   * Most field names are the layout name with the edit_profile_ prefix dropped and the rest in
   * camelCase, for example edit_profile_answer_picker gives answerPicker and
   * edit_profile_profile_item gives profileItem.
   */
  public static final int answerPicker = R.layout.edit_profile_answer_picker;
  public static final int birthdate = R.layout.edit_profile_birthdate;
  public static final int burnaboom = R.layout.edit_profile_burnaboom;
  public static final int centeredPickerCell = R.layout.edit_profile_centered_picker_cell;
  /**
   * These three fields keep the full resource name, prefix included, unlike the shortened names
   * around them.
   */
  public static final int edit_profile_card = R.layout.edit_profile_card;
  public static final int edit_profile_chip = R.layout.edit_profile_chip;
  public static final int edit_profile_chip_pair = R.layout.edit_profile_chip_pair;
  public static final int gallery = R.layout.edit_profile_gallery;
  public static final int item = R.layout.edit_profile_item;
  public static final int list = R.layout.edit_profile_list;
  public static final int listItem = R.layout.edit_profile_list_item;
  public static final int name = R.layout.edit_profile_name;
  public static final int profileItem = R.layout.edit_profile_profile_item;
  public static final int rangePicker = R.layout.edit_profile_range_picker;
  public static final int thematicAnnounceItem = R.layout.edit_profile_thematic_announce_item;
  public static final int updateProfile = R.layout.edit_profile_update_profile;
}
