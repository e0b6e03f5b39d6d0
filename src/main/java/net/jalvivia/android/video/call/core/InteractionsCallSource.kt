/*
 * Fetches one member's SimpleMember by id, or throws InteractionsCallException.
 */
package net.jalvivia.android.video.call.core

interface InteractionsCallSource {
    @Throws(InteractionsCallException::class)
    fun fetchProfile(memberId: String): SimpleMember
}
