/*
 * Previous-profile UI state: a single Error object, or a Result that carries isHidden.
 */
package net.jalvivia.android.one.profile.view.previous.profile.presentation

sealed class PreviousProfileState {
    object Error : PreviousProfileState()
    data class Result(val isHidden: Boolean) : PreviousProfileState()
}
