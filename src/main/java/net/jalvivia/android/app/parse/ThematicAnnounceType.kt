/*
 * Announce categories; NONE covers any type code with no named category.
 */
package net.jalvivia.android.app.parse

enum class ThematicAnnounceType {
    EXTRA_HOUR,
    DREAM_HOLIDAY,
    THINGS_I_CARRY,
    SHOW_OR_BOOK,
    WORK,
    NONE
}
