/*
 * Exposes two read-only string lists, items and history, for implementers to provide.
 */
package net.jalvivia.android.search

interface SearchHistorySource {

    val items: List<String>

    val history: List<String>
}
