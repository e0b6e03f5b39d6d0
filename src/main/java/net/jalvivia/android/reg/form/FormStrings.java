/*
 * Re-exposes the string resource ids for the registration steps' prompts, hints, successes and
 * errors as static int fields. BirthdatePresenter reads the birthdate ones and generic_error
 * through this class.
 */
package net.jalvivia.android.reg.form;

/**
 * String ids of the registration form steps.
 */
public final class FormStrings {

  /**
   * The email step's error texts.
   */
  public static final int email_error_not_blank = R.string.email_error_not_blank;
  public static final int email_error_bad_format = R.string.email_error_bad_format;
  public static final int email_error_already_exist = R.string.email_error_already_exist;
  public static final int email_error_domain_blacklisted = R.string.email_error_domain_blacklisted;
  /**
   * BirthdatePresenter.showError shows this for any repository failure, whatever message the
   * exception carries.
   */
  public static final int generic_error = R.string.generic_error;
  public static final int email_success = R.string.email_success;
  public static final int welcome_coach = R.string.welcome_coach;
  public static final int kvk_question = R.string.kvk_question;
  public static final int passwordIntro = R.string.password_intro;
  public static final int kvk_gender_me_question = R.string.kvk_gender_me_question;
  /**
   * A question is split into start, highlight and end. The three texts can then be joined in order
   * with only the middle one styled, as LaraQuestionLayout.setQuestionMessage does with a
   * part-to-flag map.
   */
  public static final int passwordQuestionStart = R.string.password_question_start;
  public static final int passwordQuestionHighlight = R.string.password_question_highlight;
  public static final int passwordQuestionEnd = R.string.password_question_end;
  /**
   * Same three-part split as the password question, for the birthdate prompt.
   */
  public static final int birthdate_question_start = R.string.birthdate_question_start;
  public static final int birthdate_question_highlight = R.string.birthdate_question_highlight;
  public static final int birthdate_question_end = R.string.birthdate_question_end;
  /**
   * Same three-part split, for the nickname prompt.
   */
  public static final int nickname_question_start = R.string.nickname_question_start;
  public static final int nickname_question_highlight = R.string.nickname_question_highlight;
  public static final int nickname_question_end = R.string.nickname_question_end;
  /**
   * Hint for the typed date; BirthdateInteractor.TYPED_FORMAT expects two-digit day, two-digit
   * month and four-digit year separated by slashes.
   */
  public static final int hint_birthdate_format = R.string.hint_birthdate_format;
  public static final int nickname_hint = R.string.nickname_hint;
  /**
   * Password rule messages, one field per rule.
   */
  public static final int passwordNotBlank = R.string.password_not_blank;
  public static final int passwordBadLength = R.string.password_bad_length;
  public static final int passwordContainsSpaces = R.string.password_contains_spaces;
  public static final int passwordContainsNickname = R.string.password_contains_nickname;
  public static final int passwordNeedUppercase = R.string.password_need_uppercase;
  public static final int passwordNeedLowercase = R.string.password_need_lowercase;
  public static final int passwordNeedNumber = R.string.password_need_number;
  public static final int passwordOther = R.string.password_other;
  /**
   * BirthdatePresenter formats birthdate_too_young with the brand's minimum age as its argument;
   * birthdate_too_old below is used without arguments.
   */
  public static final int birthdate_too_young = R.string.birthdate_too_young;
  public static final int birthdate_too_old = R.string.birthdate_too_old;
  /**
   * Formatted with the computed age in whole years.
   */
  public static final int birthdate_success = R.string.birthdate_success;
  /**
   * Shown both for text that does not parse and for a date after today, since BirthdateCore sends
   * both to showInvalidDate.
   */
  public static final int birthdate_invalid = R.string.birthdate_invalid;
  /**
   * A compile-time int constant inlined into callers, so changing it means recompiling every class
   * that reads it.
   */
  public static final int errorMessageString = 2132017788;
}
