/*
 * Wraps the member list that the swipe view receives in showSwipes.
 */
package net.jalvivia.android.one.profile.view.swipe.core

data class SwipeMembers(val members: List<SwipeMember>)
