/*
 * Reads interaction lists and counters, reads a list from a URL, posts interactions, and adds or
 * removes an exclusion by member id; both list reads yield Interactions.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.interactions.Counters
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.api.xl.models.apixl.interactions.JsonMutualMatch
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList

interface InteractionExclusionsService {

    /**
     * Each enum sends its value(), e.g. FAVORITES with SENT gives list=favorites and
     * direction=sent.
     */
    @Throws(XlException::class)
    fun getInteractions(list: InteractionList, direction: Direction): ApiResponse<Interactions>

    @Throws(XlException::class)
    fun getCounters(filtered: Boolean): ApiResponse<Counters>

    @Throws(XlException::class)
    fun getInteractionsFromUrl(url: String): ApiResponse<Interactions>

    /**
     * put and delete take the same idToExclude, one adding and the other removing an exclusion.
     */
    @Throws(XlException::class)
    fun putInteractionExclusions(idToExclude: String): ApiResponse<Void>

    @Throws(XlException::class)
    fun deleteInteractionExclusions(idToExclude: String): ApiResponse<Void>

    /**
     * Returns no body (Void).
     */
    @Throws(XlException::class)
    fun postInteractions(interactions: Interactions): ApiResponse<Void>
}
