/*
 * Sends the four contact filter switches to ContactFilterService in one update request. Failure is
 * reported only by throwing UpdateContactFiltersException, so returning normally means the request
 * succeeded.
 */
package net.jalvivia.android.contact.filter.home.legacy.updatefilters.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilter
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilters
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.contact.filter.home.legacy.updatefilters.core.UpdateContactFiltersException
import net.jalvivia.android.contact.filter.home.legacy.updatefilters.core.UpdateFiltersGateway

class UpdateFiltersRepository(
        val service: ContactFilterService
) : UpdateFiltersGateway {

    override fun updateFilters(
            relationType: Boolean,
            age: Boolean,
            country: Boolean,
            profilePicture: Boolean
    ) {
        val response = try {
            service.updateContactFilters(
                    JsonContactFilters(
                            contactFilter = JsonContactFilter(
                                    filters = hashMapOf(
                                            "relation_type" to relationType,
                                            "age" to age,
                                            "country" to country,
                                            "profile_picture" to profilePicture
                                    )
                            )
                    )
            )
        } catch (exception: XlException) {
            // Transport failures arrive as XlException and are rewrapped, so callers catch a
            // single exception type.
            throw UpdateContactFiltersException("Network error", exception)
        }

        // A response that arrived but is not successful also fails, with its status code in the
        // message and its throwable as cause; code 500 gives "Request not successful (500)".
        if (!response.isSuccessful) {
            throw UpdateContactFiltersException(
                    "Request not successful (${response.code})",
                    response.throwable
            )
        }
    }

}
