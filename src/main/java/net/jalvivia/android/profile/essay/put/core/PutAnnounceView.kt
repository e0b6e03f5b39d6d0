/*
 * View callbacks for an announce save: show the error, or show that it was saved.
 */
package net.jalvivia.android.profile.essay.put.core

interface PutAnnounceView {
    fun showError(ex: Throwable)
    fun showSaved()
}
