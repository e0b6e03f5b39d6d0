/*
 * Narrows a nullable parser, failing with "key is null" on null.
 */
package net.jalvivia.android.parser

inline fun <T> Parser<T>.requireNonNull(): Parser<T & Any> = value?.let { derive("(not null)", it) }
    ?: run { throwError("key is null") }
