/*
 * Receives the member load's outcome: the profile or its exception.
 */
package net.jalvivia.android.me.core

interface MeStateListener {
    fun onSuccess(member: MemberMe)
    fun onError(exception: MemberMeException)
}
