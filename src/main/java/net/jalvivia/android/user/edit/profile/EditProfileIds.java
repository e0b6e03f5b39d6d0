/*
 * Collects the edit-profile view ids as static int constants under short camel-case names, each
 * mirroring an R.id entry whose name adds the edit_profile_ prefix and uses underscores.
 */
package net.jalvivia.android.user.edit.profile;

import net.jalvivia.android.R;

/** Id resource ids that the files of this package name; they point at R by name. */
public final class EditProfileIds {
  /**
   * Names are kept in alphabetical order, so a new id goes in at its sorted place.
   */
  public static final int addButton = R.id.edit_profile_add_button;
  /**
   * Answer picker ids: its label, list, submit button and title.
   */
  public static final int answerPickerLabel = R.id.edit_profile_answer_picker_label;
  public static final int answerPickerList = R.id.edit_profile_answer_picker_list;
  public static final int answerPickerSubmit = R.id.edit_profile_answer_picker_submit;
  public static final int answerPickerTitle = R.id.edit_profile_answer_picker_title;
  public static final int answerView = R.id.edit_profile_answer_view;
  /**
   * birthdateText is a separate id from the editBirthdate icon, input and label ids below.
   */
  public static final int birthdateText = R.id.edit_profile_birthdate_text;
  /**
   * The burnaboom ids as named: caption, card, flipper, frame and image, followed by six numbered
   * items.
   */
  public static final int burnaboomCaption = R.id.edit_profile_burnaboom_caption;
  public static final int burnaboomCard = R.id.edit_profile_burnaboom_card;
  public static final int burnaboomFlipper = R.id.edit_profile_burnaboom_flipper;
  public static final int burnaboomFrame = R.id.edit_profile_burnaboom_frame;
  public static final int burnaboomImage = R.id.edit_profile_burnaboom_image;
  /**
   * Item ids run from item1 to item6, each its own resource.
   */
  public static final int burnaboomItem1 = R.id.edit_profile_burnaboom_item1;
  public static final int burnaboomItem2 = R.id.edit_profile_burnaboom_item2;
  public static final int burnaboomItem3 = R.id.edit_profile_burnaboom_item3;
  public static final int burnaboomItem4 = R.id.edit_profile_burnaboom_item4;
  public static final int burnaboomItem5 = R.id.edit_profile_burnaboom_item5;
  public static final int burnaboomItem6 = R.id.edit_profile_burnaboom_item6;
  /**
   * centeredPickerText is distinct from the startPicker and endPicker ids.
   */
  public static final int centeredPickerText = R.id.edit_profile_centered_picker_text;
  public static final int confirmButton = R.id.edit_profile_confirm_button;
  public static final int editBirthdateIcon = R.id.edit_profile_edit_birthdate_icon;
  public static final int editBirthdateInput = R.id.edit_profile_edit_birthdate_input;
  public static final int editBirthdateLabel = R.id.edit_profile_edit_birthdate_label;
  public static final int emptyText = R.id.edit_profile_empty_text;
  /**
   * endPicker pairs by name with startPicker, which sorts further down.
   */
  public static final int endPicker = R.id.edit_profile_end_picker;
  public static final int explainText = R.id.edit_profile_explain_text;
  public static final int footerSection = R.id.edit_profile_footer_section;
  public static final int headerSection = R.id.edit_profile_header_section;
  public static final int headline = R.id.edit_profile_headline;
  /**
   * Name entry ids: icon, input and layout.
   */
  public static final int nameIcon = R.id.edit_profile_name_icon;
  public static final int nameInput = R.id.edit_profile_name_input;
  public static final int nameLayout = R.id.edit_profile_name_layout;
  public static final int photosHeadline = R.id.edit_profile_photos_headline;
  public static final int recyclerView = R.id.edit_profile_recycler_view;
  public static final int saveButton = R.id.edit_profile_save_button;
  public static final int scrollContainer = R.id.edit_profile_scroll_container;
  /**
   * spotifyTrackContainer is the id under which the edit screens reach their Spotify track view.
   */
  public static final int spotifyTrackContainer = R.id.edit_profile_spotify_track_container;
  public static final int startPicker = R.id.edit_profile_start_picker;
  public static final int titleText = R.id.edit_profile_title_text;
  public static final int toolbar = R.id.edit_profile_toolbar;
  /**
   * valueText closes the list and has no prefix group of its own.
   */
  public static final int valueText = R.id.edit_profile_value_text;
}
