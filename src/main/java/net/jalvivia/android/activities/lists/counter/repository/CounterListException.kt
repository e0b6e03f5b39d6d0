/*
 * Error of the counter list repository; message and cause default to null.
 */
package net.jalvivia.android.activities.lists.counter.repository

class CounterListException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
