/*
 * Saves filter settings in up to two remote calls. The selected values of activated filters go to
 * the member profile through MembersService, then the on/off state of each filter with a known
 * state goes to ContactFilterService. The input is first split into those two maps, and an empty
 * map skips its call. Both calls fail by throwing PutContactFilterException, and a failure in the
 * first means the second is never sent.
 */
package net.jalvivia.android.contact.filter.home.put.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilter
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilters
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMember
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMembers
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.contact.filter.home.ContactFilter
import net.jalvivia.android.app.format.FilterValue
import net.jalvivia.android.contact.filter.home.put.core.PutContactFilterException
import net.jalvivia.android.contact.filter.home.put.core.PutFiltersRepository

class RemotePutFiltersRepository(
        private val service: ContactFilterService,
        private val membersService: MembersService
) : PutFiltersRepository {

    override fun putFilters(onlyLikedMember: Boolean?, filters: MutableMap<String, ContactFilter.ContactFilterItem>) {

        val filtersToPut = mutableMapOf<String, Boolean>()
        val valuesToPut = mutableMapOf<String, JsonMutableProfileItem>()
        // The flag is written into the caller's own map, so it is sent as one more filter switch
        // and the caller sees the extra "only_liked_member" entry afterwards; null leaves the map
        // unchanged.
        onlyLikedMember?.let {
            filters["only_liked_member"] = ContactFilter.ContactFilterItem(
                    activated = it
            )
        }

        filters.forEach {
            // Items whose activated is null are left out of the switch update rather than sent as
            // false.
            it.value.activated?.let { activated ->
                filtersToPut[it.key] = activated
            }

            // Values are sent only for filters switched on. For example, {age: activated true,
            // IntRange 18..30} yields the switch age=true and a Range value from 18 to 30, while
            // the same item switched off yields only age=false.
            if (it.value.activated == true) {
                // Id lists become a Multi item with each id converted by toInt, and ranges become
                // a single Range entry; any other value type sends no profile value.
                when (val filterValue = it.value.filterValue) {
                    is FilterValue.IdList ->
                        valuesToPut[it.key] = JsonMutableProfileItem.Multi(
                                id = (it.value.filterValue as FilterValue.IdList).ids
                                        .map { id -> JsonMutableProfileItemValue.Id(id.toInt()) }
                        )
                    is FilterValue.IntRange -> {
                        valuesToPut[it.key] = JsonMutableProfileItem.Range(
                                values = listOf(JsonMutableProfileItemValue.Range(
                                        from = (it.value.filterValue as FilterValue.IntRange).min,
                                        to = (it.value.filterValue as FilterValue.IntRange).max
                                ))
                        )
                    }
                    else -> { /* NO DEFAULT VALUE */
                    }
                }
            }
        }

        // Profile values are saved before the switches, so if this call throws, no switch change
        // reaches the server.
        if (valuesToPut.isNotEmpty()) {
            val response = try {
                membersService.putMemberMe(JsonMutableMembers(
                        current = JsonMutableMember(
                                profileItems = valuesToPut
                        )
                ))
            } catch (exception: XlException) {
                throw PutContactFilterException("Network error", exception)
            }

            if (!response.isSuccessful) {
                throw PutContactFilterException(
                        "Request not successful (${response.code})",
                        response.throwable
                )
            }
        }

        if (filtersToPut.isNotEmpty()) {
            val response = try {
                service.updateContactFilters(
                        JsonContactFilters(
                                contactFilter = JsonContactFilter(
                                        filters = filtersToPut
                                )
                        )
                )
            } catch (exception: XlException) {
                throw PutContactFilterException("Network error", exception)
            }

            if (!response.isSuccessful) {
                throw PutContactFilterException(
                        "Request not successful (${response.code})",
                        response.throwable
                )
            }
        }
    }

}
