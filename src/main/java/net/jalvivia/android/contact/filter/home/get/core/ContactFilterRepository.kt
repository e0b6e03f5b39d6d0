/*
 * Returns contact filters directly, declaring GetContactFilterException for Java callers on
 * failure.
 */
package net.jalvivia.android.contact.filter.home.get.core

interface ContactFilterRepository {
    @Throws(GetContactFilterException::class)
    fun fetchContactFilters(): ContactFilter
}
