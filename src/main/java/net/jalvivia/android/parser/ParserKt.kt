/*
 * Builds a Parser from a key and value, as derive does.
 */
package net.jalvivia.android.parser

inline fun <T> createParser(key: String, value: T): Parser<T> = Parser<T>(key, value)
