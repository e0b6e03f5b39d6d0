/*
 * Starts the previous-profile use case, with no input and no return value.
 */
package net.jalvivia.android.one.profile.view.previous.profile.core

interface PreviousProfileInteractor {
    fun execute()
}
