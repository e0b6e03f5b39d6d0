/*
 * Fetches the referential lists for a kvk, picks one list with the injected selector, takes the
 * entry under referentialKey and hands it to the parser. Every failure leaves as
 * ReferentialItemException: an XlException from the service, an unsuccessful response carrying its
 * code, and anything thrown while reading the body or parsing.
 */
package net.jalvivia.android.common.reflist.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.referentiallists.JsonProfileItem
import net.jalvivia.android.api.xl.models.referentiallists.JsonReferentialLists
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.common.reflist.parse.ReferentialItemParser

internal class ReferentialItemRepositoryImpl(
        private val referentialListsService: ReferentialListService,
        private val getReferentialList: (JsonReferentialLists) -> Map<String, JsonProfileItem?>?,
        private val parser: ReferentialItemParser,
        private val referentialKey: String
) : ReferentialItemRepository {

    override fun fetchItems(kvk: String): Map<Int, String> {
        val response = try {
            referentialListsService.getReflists(kvk)
        } catch (e: XlException) {
            throw ReferentialItemException("Network error", e)
        }
        if (!response.isSuccessful) {
            throw ReferentialItemException("Request not successful (${response.code})", response.throwable)
        }
        // The catch below also wraps the "Body is null" exception, so callers see that case as
        // "Parsing error" with it as the cause; a missing list or key gives a null item, and the
        // parser decides what happens then.
        return try {
            val body = response.body ?: throw ReferentialItemException("Body is null", response.throwable)
            val referentialLists = body.referentialLists
            val referentialList = getReferentialList(referentialLists)
            val itemList = referentialList?.get(referentialKey)
            parser.parse(itemList)
        } catch (t: Throwable) {
            throw ReferentialItemException("Parsing error", t)
        }
    }

}
