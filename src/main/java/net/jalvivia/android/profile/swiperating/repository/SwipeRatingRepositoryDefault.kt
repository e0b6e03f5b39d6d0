/*
 * Turns one swipe into an Interactions request, stamps every entry with its answer, origin and
 * time, and posts it through the store. Both a thrown XlException and a non-successful response
 * end in ProfileSwipeRatingException, so callers handle a single exception type.
 */
package net.jalvivia.android.profile.swiperating.repository

import java.time.Clock
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.profile.swiperating.core.ProfileSwipeRatingException
import net.jalvivia.android.profile.swiperating.core.ProfileSwipeRatingRepository

/**
 * Posts a swipe rating as an interaction of [type] answered "yes" (like) or "no" (pass), from the origin that
 * InteractionsStore.clear takes a "no" back from.
 */
open class SwipeRatingRepositoryDefault(
    private val store: InteractionsStore,
    private val clock: Clock,
    private val origin: String = "profileswipe",
    private val type: String = "favorites"
) : ProfileSwipeRatingRepository {

    override fun rate(aboId: String, liked: Boolean, source: String) {
        // Builds the interactions for this type and member id, marked "sent", with the given
        // source.
        val interactions = Interactions.buildInteractions(type, aboId, "sent", source)
        interactions.interactions.forEach {
            it.answer = if (liked) "yes" else "no"
            it.origin = origin
            // The injected clock gives every entry the same source of time and makes the stamp
            // controllable.
            it.date = OffsetDateTime.now(clock)
        }
        val response = try {
            store.post(interactions)
        } catch (e: XlException) {
            // A failure to reach the server is wrapped, keeping the original exception as the
            // cause.
            throw ProfileSwipeRatingException("Network error", e)
        }
        if (!response.isSuccessful) {
            // For example, a 500 response gives "Request not successful (500)", with the
            // response's throwable attached as the cause.
            throw ProfileSwipeRatingException("Request not successful (${response.code})", response.throwable)
        }
    }
}
