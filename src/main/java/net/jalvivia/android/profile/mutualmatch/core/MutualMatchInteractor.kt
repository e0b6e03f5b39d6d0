/*
 * Contract notifying a mutual match for one profile id.
 */
package net.jalvivia.android.profile.mutualmatch.core

interface MutualMatchInteractor {
    fun notifyMatch(profileId: String)
}
