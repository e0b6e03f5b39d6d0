/*
 * Sends four boolean filter flags in one call, declaring UpdateContactFiltersException for Java
 * callers on failure.
 */
package net.jalvivia.android.contact.filter.home.legacy.updatefilters.core

interface UpdateFiltersGateway {
    @Throws(UpdateContactFiltersException::class)
    fun updateFilters(relationType: Boolean, age: Boolean, country: Boolean, profilePicture: Boolean)
}
