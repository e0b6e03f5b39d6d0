/*
 * Exposes a read-only list of suggestion strings for implementers to provide.
 */
package net.jalvivia.android.search

interface SearchSuggestions {

    val suggestions: List<String>
}
