package net.jalvivia.android.connection

import androidx.lifecycle.LifecycleOwner

/**
 * Loads what a logged-in session needs (member, eligibility, subscription, A/B tests) and tells
 * the listeners how it went.
 */
interface ConnectionTask {
    /** The listeners are told only while the owner is started. */
    fun launch(owner: LifecycleOwner, onSuccessListener: OnSuccessListener, onErrorListener: ErrorListener)

    fun launchWithoutLifecycle(onSuccessListener: OnSuccessListener, onErrorListener: ErrorListener)

    interface OnSuccessListener {
        fun onSuccess()
    }

    interface ErrorListener {
        fun onError()
    }
}
