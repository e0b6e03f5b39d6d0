/*
 * Thrown by AlgoliaService.searchPlaces, with a message and an optional cause.
 */
package net.jalvivia.android.api.xl.services

class AlgoliaException(message: String, cause: Throwable? = null) : Exception(message, cause)
