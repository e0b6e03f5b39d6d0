package net.jalvivia.android.contact.filter.home.view

/** Told by the unsaved-changes dialog that the member chose to leave without saving. */
interface ContactFilterPresenter {
    fun onLeaveConfirmed()
}
