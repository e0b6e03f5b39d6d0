/*
 * Loads a member through MembersService, requesting the profile, interactions and mutual_match
 * parts, and converts the reply into ProfileInteractions. Every handled failure leaves as
 * ProfileInteractionsException: an unsuccessful response, a missing body or member, an empty aboId
 * or nickname, or an XlException from the service. The flags are derived by scanning the member's
 * interaction list for entries that match a direction and a type.
 */
package net.jalvivia.android.common.profile.interactions.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.interactions.Interaction
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.common.profile.interactions.core.ProfileInteractionsException
import net.jalvivia.android.common.profile.interactions.core.ProfileInteractionsRepository

class ApiProfileInteractionsRepository(
    private val membersService: MembersService
): ProfileInteractionsRepository {

    override fun fetchInteractions(aboId: String): ProfileInteractions {
        try {
            val response = membersService.getMember(aboId, listOf("profile", "interactions", "mutual_match"))
            return if (response.isSuccessful) {
                // A successful response without a body or member falls to the elvis branch and is
                // treated like an error response.
                response.body?.member?.let {
                    // requireNonEmpty throws IllegalStateException on a null or empty value, which
                    // this catch converts.
                    try {
                        ProfileInteractions(
                            id = it.aboId.requireNonEmpty("aboId"),
                            nickname = it.nickname.requireNonEmpty("nickname"),
                            isPotentiallyMutual = it.interactions.hasReceivedRatingOrFavorite(),
                            isMutualMatch = it.isMutual,
                            isFavorited = it.interactions.hasSentRating(),
                            isBlockedByMe = it.interactions.hasBlacklist(OUTBOUND),
                            hasBlockedMe = it.interactions.hasBlacklist(INBOUND),
                            isMale = it.gender == Gender.MALE.value
                        )
                    } catch (e: IllegalStateException) {
                        throw ProfileInteractionsException(e)
                    }
                } ?: throw ProfileInteractionsException(response.throwable, response.errors?.message)
            } else {
                throw ProfileInteractionsException(response.throwable, response.errors?.message)
            }

        } catch (e: XlException) {
            throw ProfileInteractionsException(e)
        }
    }

    private companion object {
        /**
         * Direction values compared against Interaction.direction.
         */
        private const val OUTBOUND = "sent"
        private const val INBOUND = "received"
    }

    private fun String?.requireNonEmpty(field: String): String {
        if (this.isNullOrEmpty()) throw IllegalStateException("$field of Member is null")
        return this
    }

    /**
     * For example, an entry with direction "sent" and type "rating" makes isFavorited true, while
     * a null list yields false.
     */
    private fun List<Interaction>?.hasSentRating() =
        this?.any { it.direction == OUTBOUND && it.type == "rating" } ?: false

    private fun List<Interaction>?.hasBlacklist(direction: String) = this
        ?.any { it.direction == direction && it.type == "blacklist" }
        ?: false

    /**
     * Matches received ratings or favorites; isMutualMatch instead comes from the member's own
     * isMutual flag.
     */
    private fun List<Interaction>?.hasReceivedRatingOrFavorite() = this
        ?.any { it.direction == INBOUND && (it.type == "rating" || it.type == "favorites") }
        ?: false
}
