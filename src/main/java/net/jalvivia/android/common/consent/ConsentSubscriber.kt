package net.jalvivia.android.common.consent

/**
 * Pushes the user's consent into the trackers.
 */
interface ConsentSubscriber {
    fun subscribeAll()
}
