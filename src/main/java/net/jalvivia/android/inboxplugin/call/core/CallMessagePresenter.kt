/*
 * Receives the result of a call message load: the call infos, or the exception.
 */
package net.jalvivia.android.inboxplugin.call.core

import net.jalvivia.android.inboxplugin.call.repository.CallMessageInfos

interface CallMessagePresenter {
    fun onCallInfos(callMessageInfos: CallMessageInfos)
    fun onError(exception: CallMessageException)
}
