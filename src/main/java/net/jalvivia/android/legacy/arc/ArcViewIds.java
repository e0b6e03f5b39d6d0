/*
 * Gathers the arc view ids under short field names so the package's code can refer to them without
 * spelling out the R entries. Each value is whatever R assigns when the resources are built. Four
 * option fields are aliases: each shares its resource with a field named after a reason, so both
 * names find the same view. A layout needs only one view per resource id to satisfy both names.
 */
package net.jalvivia.android.legacy.arc;

import net.jalvivia.android.R;

/** Id resource ids that the files of this package name; they point at R by name. */
public final class ArcViewIds {
  public static final int backButton = R.id.arc_back_button;
  public static final int benefitsFirstButton = R.id.arc_benefits_first_button;
  public static final int benefitsSecondButton = R.id.arc_benefits_second_button;
  public static final int cancelButton = R.id.arc_cancel_button;
  public static final int cardView = R.id.arc_card_view;
  public static final int commentInput = R.id.arc_comment_input;
  public static final int confirmButton = R.id.arc_confirm_button;
  public static final int divider = R.id.arc_divider;
  public static final int dontLikeId = R.id.arc_dont_like_id;
  /**
   * fifthOption has its own resource, unlike the first four options, which each alias a reason
   * field.
   */
  public static final int fifthOption = R.id.arc_fifth_option;
  public static final int firstBenefitIcon = R.id.arc_first_benefit_icon;
  public static final int firstBenefitText = R.id.arc_first_benefit_text;
  /**
   * The same resource as metSomeoneId, so both names find one view, and renaming that resource
   * changes both.
   */
  public static final int firstOption = R.id.arc_met_someone_id;
  public static final int flipper = R.id.arc_flipper;
  public static final int footerText = R.id.arc_footer_text;
  public static final int fourthBenefitIcon = R.id.arc_fourth_benefit_icon;
  public static final int fourthBenefitText = R.id.arc_fourth_benefit_text;
  /**
   * The same resource as notEnoughActivityId, so fourthOption and that field always name the same
   * view.
   */
  public static final int fourthOption = R.id.arc_not_enough_activity_id;
  public static final int fragmentContainer = R.id.arc_fragment_container;
  public static final int iconImage = R.id.arc_icon_image;
  public static final int metSomeoneId = R.id.arc_met_someone_id;
  public static final int notEnoughActivityId = R.id.arc_not_enough_activity_id;
  public static final int offersButton = R.id.arc_offers_button;
  public static final int optionGroup = R.id.arc_option_group;
  public static final int progressBar = R.id.arc_progress_bar;
  public static final int reasonDescription = R.id.arc_reason_description;
  public static final int reasonGlyph = R.id.arc_reason_glyph;
  public static final int reasonInput = R.id.arc_reason_input;
  public static final int reasonTitle = R.id.arc_reason_title;
  public static final int saveButton = R.id.arc_save_button;
  public static final int secondBenefitIcon = R.id.arc_second_benefit_icon;
  public static final int secondBenefitText = R.id.arc_second_benefit_text;
  /**
   * The same resource as tooExpensiveId, so secondOption and that field always name the same view.
   */
  public static final int secondOption = R.id.arc_too_expensive_id;
  public static final int submitButton = R.id.arc_submit_button;
  public static final int subtitleText = R.id.arc_subtitle_text;
  public static final int thirdBenefitIcon = R.id.arc_third_benefit_icon;
  public static final int thirdBenefitText = R.id.arc_third_benefit_text;
  /**
   * The same resource as dontLikeId, so thirdOption and that field always name the same view.
   */
  public static final int thirdOption = R.id.arc_dont_like_id;
  public static final int titleText = R.id.arc_title_text;
  public static final int tooExpensiveId = R.id.arc_too_expensive_id;
  public static final int toolbar = R.id.arc_toolbar;
  public static final int topView = R.id.arc_top_view;
}
