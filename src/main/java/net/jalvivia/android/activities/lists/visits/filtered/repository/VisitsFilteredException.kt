/*
 * Checked exception that carries a message and an optional cause.
 */
package net.jalvivia.android.activities.lists.visits.filtered.repository

class VisitsFilteredException(message: String, cause: Throwable? = null) : Exception(message, cause)
