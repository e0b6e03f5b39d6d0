/*
 * Output side of the interactor: it receives either loaded interactions or the error that stopped
 * loading.
 */
package net.jalvivia.android.common.profile.interactions.core

import net.jalvivia.android.common.profile.interactions.repository.ProfileInteractions

interface ProfileInteractionsPresenter {
    fun present(member: ProfileInteractions)
    fun presentError(throwable: Throwable)
}
