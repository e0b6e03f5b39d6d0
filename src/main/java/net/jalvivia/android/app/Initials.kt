/*
 * Gives a string's first or second character, or "M" when it is too short.
 */
package net.jalvivia.android.app

val String.firstLetter: String
    get() = if (this.isNotEmpty()) this[0].toString() else "M"

val String.secondLetter: String
    get() = if (this.length >= 2) this[1].toString() else "M"
