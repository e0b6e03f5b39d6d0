/*
 * Contract for saving filters, where any failure is reported by throwing
 * PutContactFilterException.
 */
package net.jalvivia.android.contact.filter.home.put.core

import net.jalvivia.android.contact.filter.home.ContactFilter

interface PutFiltersRepository {
    @Throws(PutContactFilterException::class)
    fun putFilters(onlyLikedMember: Boolean?, filters: MutableMap<String, ContactFilter.ContactFilterItem>)
}
