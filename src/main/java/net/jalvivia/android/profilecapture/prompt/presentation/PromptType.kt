/*
 * Maps each profile prompt to a one-based number and a string resource. fromNumber converts a
 * number back by position, so the declaration order must match the numbers.
 */
package net.jalvivia.android.profilecapture.prompt.presentation

import net.jalvivia.android.profilecapture.R

enum class PromptType(private val number: Int, private val labelRes: Int) {
    FREE_TIME(1, R.string.prompt_free_time),
    HOLIDAY(2, R.string.prompt_holiday),
    SINGLE_OBJECT(3, R.string.prompt_single_object),
    FAVORITE_BOOK(4, R.string.prompt_favorite_book),
    PROFESSION(5, R.string.prompt_profession),

    ;

    fun getNumber(): Int {
        return number
    }

    fun getLabelRes(): Int {
        return labelRes
    }

    companion object {

        // Prompt numbers start at 1
        fun fromNumber(number: Int): PromptType {
            // For example, 3 gives index 2, which is SINGLE_OBJECT, while 0 or 6 throws
            // ArrayIndexOutOfBoundsException.
            return values()[number - 1]
        }

    }

}
