/*
 * Declares two read-only string lists, items and history, for a list source.
 */
package net.jalvivia.android.search

interface SearchListSource {

    val items: List<String>

    val history: List<String>
}
