/*
 * Copies the conversation screen's string resource ids into public int constants, so conversation
 * code reads every text through one final class.
 */
package net.jalvivia.android.inbox.conversation;

import net.jalvivia.android.R;

/** Texts of the conversation screen. */
public final class ConversationStrings {

  public static final int anonymizedPseudo = R.string.conversation_anonymized_pseudo;
  /**
   * Blocked texts come in four resources, by me or by the other member, each in a female and a
   * male form; the caller picks the right one.
   */
  public static final int blockedByMeFemale = R.string.conversation_blocked_by_me_female;
  public static final int blockedByMeMale = R.string.conversation_blocked_by_me_male;
  public static final int blockedByOtherFemale = R.string.conversation_blocked_by_other_female;
  public static final int blockedByOtherMale = R.string.conversation_blocked_by_other_male;
  /**
   * These two constants keep the resource's snake_case name as it is.
   */
  public static final int conversation_receipt_read = R.string.conversation_receipt_read;
  public static final int conversation_receipt_sent = R.string.conversation_receipt_sent;
  /**
   * Filtered texts split by reason, criteria or photo, and each has a female and a male form.
   */
  public static final int filteredCriteriaFemale = R.string.conversation_filtered_criteria_female;
  public static final int filteredCriteriaMale = R.string.conversation_filtered_criteria_male;
  public static final int filteredPhotoFemale = R.string.conversation_filtered_photo_female;
  public static final int filteredPhotoMale = R.string.conversation_filtered_photo_male;
  public static final int ftiIcebreakerText = R.string.conversation_fti_icebreaker;
  /**
   * The four harassed texts cover the report action, the safety tips, the main text and a tips
   * text.
   */
  public static final int harassedReport = R.string.conversation_harassed_report;
  public static final int harassedSafetyTips = R.string.conversation_harassed_safety_tips;
  public static final int harassedText = R.string.conversation_harassed_text;
  /**
   * The constant name differs from its resource, conversation_harassed_tips.
   */
  public static final int harassedTipsRefactored = R.string.conversation_harassed_tips;
  public static final int harasserCta = R.string.conversation_harasser_cta;
  public static final int harasserText = R.string.conversation_harasser_text;
  /**
   * The empty hobbies title and description each come in a female and a male form; hobbiesTitle
   * has a single form.
   */
  public static final int hobbiesEmptyDescriptionFemale = R.string.conversation_hobbies_empty_description_female;
  public static final int hobbiesEmptyDescriptionMale = R.string.conversation_hobbies_empty_description_male;
  public static final int hobbiesEmptyTitleFemale = R.string.conversation_hobbies_empty_title_female;
  public static final int hobbiesEmptyTitleMale = R.string.conversation_hobbies_empty_title_male;
  public static final int hobbiesTitle = R.string.conversation_hobbies_title;
  public static final int invitationDeclined = R.string.conversation_invitation_declined;
  /**
   * A closed member has a title and a content text.
   */
  public static final int memberClosedContent = R.string.conversation_member_closed_content;
  public static final int memberClosedTitle = R.string.conversation_member_closed_title;
  public static final int memberIsTyping = R.string.conversation_member_is_typing;
  /**
   * Suspended content splits into men and women forms, while the suspended title is shared.
   */
  public static final int memberSuspendedContentMen = R.string.conversation_member_suspended_content_men;
  public static final int memberSuspendedContentWomen = R.string.conversation_member_suspended_content_women;
  public static final int memberSuspendedTitle = R.string.conversation_member_suspended_title;
  public static final int message_unsupported_type = R.string.conversation_message_unsupported_type;
  /**
   * The mutual match has a title and a subtitle.
   */
  public static final int mutualMatchSubtitle = R.string.conversation_mutual_match_subtitle;
  public static final int mutualMatchTitle = R.string.conversation_mutual_match_title;
  /**
   * The constant adds Content to its resource name, conversation_quotas_reached.
   */
  public static final int quotasReachedContent = R.string.conversation_quotas_reached;
  /**
   * The scam warning has a content text and a title.
   */
  public static final int scamContent = R.string.conversation_scam_content;
  public static final int scamTitle = R.string.conversation_scam_title;
}
