/*
 * Wraps three shared-preference values: whether the feedback dialog was shown, when it was shown
 * (in epoch milliseconds), and whether it must be shown again. The popup rules read all three, and
 * the dialog sets the last one.
 */
package net.jalvivia.android.feedback.layers

import android.content.SharedPreferences

class FeedbackState(preferencesInitializer: () -> SharedPreferences) {

  /**
   * Keeping the Lazy means the initializer runs only on the first read or write.
   */
  private val preferencesLazy = lazy(preferencesInitializer)

  private val preferences: SharedPreferences by preferencesLazy

  fun getHasDisplayedDate(): Long {
    // Zero when never stored.
    return preferences.getLong(HAS_DISPLAYED_DATE, 0)
  }

  fun getHasBeenDisplayed(): Boolean {
    return preferences.getBoolean(HAS_BEEN_DISPLAYED, false)
  }

  fun getMustBeDisplayed(): Boolean {
    return preferences.getBoolean(MUST_BE_DISPLAY, false)
  }

  fun setHasDisplayedDate(hasDisplayedDate: Long) {
    val editor = preferences.edit()
    editor.putLong(HAS_DISPLAYED_DATE, hasDisplayedDate)
    // apply makes the value readable at once but writes the file in the background.
    editor.apply()
  }

  fun setHasBeenDisplayed(hasBeenDisplayed: Boolean) {
    val editor = preferences.edit()
    editor.putBoolean(HAS_BEEN_DISPLAYED, hasBeenDisplayed)
    editor.apply()
  }

  fun setMustBeDisplayed(mustBeDisplayed: Boolean) {
    val editor = preferences.edit()
    editor.putBoolean(MUST_BE_DISPLAY, mustBeDisplayed)
    editor.apply()
  }

  companion object {
    private const val HAS_BEEN_DISPLAYED = "feedback_layers_has_been_displayed"
    private const val HAS_DISPLAYED_DATE = "feedback_layers_has_displayed_date"
    private const val MUST_BE_DISPLAY = "feedback_layers_must_be_display"
  }
}
