package net.jalvivia.android.members.list.common.repository

interface PagedMemberStoreReader {

    /**
     * @return the pages held, fetching the first one when none is held
     */
    fun get(): PageMemberServiceResult
}
