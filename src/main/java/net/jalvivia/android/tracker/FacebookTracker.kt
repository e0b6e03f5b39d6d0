/*
 * Contract for pushing registration, purchase and app-activation events, and for setting a
 * nullable registration flag.
 */
package net.jalvivia.android.tracker

interface FacebookTracker {

    fun setRegistration(isRegistered: Boolean?)

    fun pushEventRegistrationCompleted()

    fun pushEventPurchase()

    fun pushEventAppActivated()
}
