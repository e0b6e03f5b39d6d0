/*
 * Receives either the loaded MemberLite or the throwable that stopped loading it.
 */
package net.jalvivia.android.profilecapture.preview.core

interface PreviewPresenter {
    fun present(member: MemberLite)
    fun onError(ex: Throwable)
}
