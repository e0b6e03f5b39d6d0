/*
 * Failure of the legacy filter update; message and cause both default to null.
 */
package net.jalvivia.android.contact.filter.home.legacy.updatefilters.core

class UpdateContactFiltersException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
