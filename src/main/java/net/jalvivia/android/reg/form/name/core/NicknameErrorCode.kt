/*
 * Validation failure reasons; the repository falls back to OTHER when no server code is given.
 */
package net.jalvivia.android.reg.form.name.core

enum class NicknameErrorCode {
  NOT_BLANK,
  BAD_LENGTH,
  CONTAINS_SPACES,
  TOO_MANY_SPACES,
  INVALID_FIRST_CHAR,
  INVALID_CHARS,
  START_LOWERCASE,
  BAD_FORMAT,
  FORBIDDEN_NUMBERS,
  INVALID_WORDS,
  OTHER
}
