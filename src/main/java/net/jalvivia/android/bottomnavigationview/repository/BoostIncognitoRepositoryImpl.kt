/*
 * Combines the boost and incognito services with the clock into one flag.
 */
package net.jalvivia.android.bottomnavigationview.repository

import java.time.Clock
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.boosts.BoostStatus
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.IncognitoService

/**
 * Whether the member has a started boost or an incognito under way: the Me tab shows it.
 */
class BoostIncognitoRepositoryImpl(
    private val boostService: BoostService,
    private val incognitoService: IncognitoService,
    private val clock: Clock
) {

    /**
     * The started-boost check runs first and short-circuits, so incognito is fetched only when no
     * boost is started; a null body counts as none. An XlException from either call yields false.
     */
    fun isBoostOrIncognitoActive(): Boolean = try {
        !boostService.getBoosts(BoostStatus.STARTED).body?.boosts.isNullOrEmpty() ||
            incognitoService.fetch().body?.incognito?.let { it.isActivated && isRunning(it.endDate) } == true
    } catch (e: XlException) {
        false
    }

    /**
     * A null end date means the incognito has no end.
     */
    private fun isRunning(endDate: OffsetDateTime?) = endDate == null || endDate.toInstant().isAfter(clock.instant())
}
