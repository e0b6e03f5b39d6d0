package net.jalvivia.android.members.list.common.repository

interface PageResultReader {

    /**
     * @return result after fetching the next page, or the first page if none is loaded yet
     */
    fun read(): PageMemberServiceResult
}
