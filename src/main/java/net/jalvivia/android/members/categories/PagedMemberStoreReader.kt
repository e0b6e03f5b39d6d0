package net.jalvivia.android.members.categories

/**
 * The members loaded so far for the given query, fetching the first page when none is loaded.
 */
interface PagedMemberStoreReader {
    fun get(params: Map<String, String>): PageMemberServiceResult
}
