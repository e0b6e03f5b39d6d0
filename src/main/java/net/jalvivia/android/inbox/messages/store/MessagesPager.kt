/*
 * Forward-only paging contract: query hasNext, then call loadNextPage to append the following
 * page.
 */
package net.jalvivia.android.inbox.messages.store

interface MessagesPager {
    fun hasNext(): Boolean
    fun loadNextPage()
}
