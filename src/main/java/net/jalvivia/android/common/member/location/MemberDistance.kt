/*
 * Display text for a distance, plus whether it counts as close.
 */
package net.jalvivia.android.common.member.location

data class MemberDistance(
    val distance: String,
    val close: Boolean
)
