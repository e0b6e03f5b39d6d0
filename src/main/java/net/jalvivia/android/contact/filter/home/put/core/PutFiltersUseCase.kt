/*
 * Entry point for saving the onlyLikedMember flag together with the filter items.
 */
package net.jalvivia.android.contact.filter.home.put.core

import net.jalvivia.android.contact.filter.home.ContactFilter

interface PutFiltersUseCase {
    fun putFilters(onlyLikedMember: Boolean?, filters: MutableMap<String, ContactFilter.ContactFilterItem>)
}
