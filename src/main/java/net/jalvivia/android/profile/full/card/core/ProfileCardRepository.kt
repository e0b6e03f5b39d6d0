/*
 * Fetches one member's parsed profile by id and declares ProfileCardException for failures.
 */
package net.jalvivia.android.profile.full.card.core

interface ProfileCardRepository {
    @Throws(ProfileCardException::class)
    fun getProfile(aboId: String): ProfileCardMember
}
