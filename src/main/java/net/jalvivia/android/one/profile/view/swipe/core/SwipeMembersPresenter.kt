/*
 * Starts loading swipe members for a nullable id and returns nothing.
 */
package net.jalvivia.android.one.profile.view.swipe.core

interface SwipeMembersPresenter {
    fun loadMembers(id: String?)
}
