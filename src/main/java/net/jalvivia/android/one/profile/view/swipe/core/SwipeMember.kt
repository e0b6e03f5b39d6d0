/*
 * Swipe stack entry; as a data class, two entries are equal when their aboIds match.
 */
package net.jalvivia.android.one.profile.view.swipe.core

data class SwipeMember(val aboId: String)
