/*
 * Receives the fetched event with its registration flag, or the failure.
 */
package net.jalvivia.android.socialevents.detail.core

import net.jalvivia.android.socialevents.core.SocialEvent

interface EventDetailListener {
    fun onEvent(socialEvent: SocialEvent, isRegistered: Boolean?)
    fun onError(throwable: Throwable)
}
