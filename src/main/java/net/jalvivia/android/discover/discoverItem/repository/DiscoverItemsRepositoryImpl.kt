/*
 * Fetches members for a category from the members store and converts the response into a
 * DiscoverItemsResult. Quota dates fall back to the local current time. A missing quota gives
 * theme 0 and remaining 0, and missing meta gives no access. Members lacking required fields are
 * logged and dropped instead of failing the whole load. Store failures are rethrown as
 * DiscoverItemsRepositoryException.
 */
package net.jalvivia.android.discover.discoverItem.repository

import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.discover.discoverItem.DiscoverMember
import net.jalvivia.android.discover.discoverItem.core.DiscoverItemsRepository
import net.jalvivia.android.discover.discoverItem.core.DiscoverItemsRepositoryException
import net.jalvivia.android.discover.discoverItem.core.DiscoverItemsResult
import net.jalvivia.android.membersstore.MembersCategory
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.parser.ParsingException
import timber.log.Timber

class DiscoverItemsRepositoryImpl(
        private val store: MembersStore
) : DiscoverItemsRepository {

    override fun fetchItems(category: MembersCategory): DiscoverItemsResult {
        try {
            val response = store.getMembers(category, null)

            // Both dates start as the local time, so the result has values even when there is no
            // quota.
            var currentDate = OffsetDateTime.now()
            var nextRenewal = OffsetDateTime.now()

            val quota = response.meta?.quota

            if (quota != null) {
                // Dates that fail to parse keep the local "now" fallback
                try {
                    // The assignments happen in order. If serverCurrentDate is set but nextRenewal
                    // is null, currentDate keeps the server value and nextRenewal stays at local
                    // now.
                    currentDate = quota.serverCurrentDate
                            ?: throw IllegalArgumentException("serverCurrentDate is required")
                    nextRenewal = quota.nextRenewal
                            ?: throw IllegalArgumentException("nextRenewa is required")
                } catch (e: ParsingException) {
                    Timber.e(e)
                } catch (e: IllegalArgumentException) {
                    Timber.e(e)
                }
            }

            val theme = quota?.theme ?: 0

            // A member with a null nickname, or a null or empty city, throws inside the lambda, is
            // logged and becomes null, so mapNotNull drops it; for example, three members with one
            // missing a city yield two.
            val members = response.members.mapNotNull {
                try {
                    DiscoverMember(
                            id = it.aboId,
                            age = it.age,
                            nickname = it.nickname
                                    ?: throw IllegalArgumentException("nickname is required"),
                            cityName = it.geo?.city?.takeIf { it.isNotEmpty() }
                                    ?: throw IllegalArgumentException("cityname is required"),
                            online = it.isOnline,
                            pictureUrl = it.pictures?.firstOrNull { it.isMain }?.squareMediumLink?.url,
                            isMale = it.gender == Gender.MALE.value
                    )
                } catch (t: Throwable) {
                    Timber.tag("DiscoverOnline").e(t)
                    null
                }
            }

            return DiscoverItemsResult(
                    hasRight = response.meta?.hasAccess ?: false,
                    remaining = response.meta?.quota?.remaining ?: 0,
                    members = members,
                    theme = theme,
                    currentDate = currentDate,
                    nextRenewal = nextRenewal
            )
        } catch (e: MembersStore.MembersStoreException) {
            throw DiscoverItemsRepositoryException(cause = e)
        }
    }
}
