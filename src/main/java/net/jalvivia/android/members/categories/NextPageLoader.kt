/*
 * Declares one no-argument loadNextPage operation with no return value.
 */
package net.jalvivia.android.members.categories

interface NextPageLoader {
    fun loadNextPage()
}
