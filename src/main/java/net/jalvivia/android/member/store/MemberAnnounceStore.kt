/*
 * Read and write access to an announce text, where setAnnounce may throw MemberMeStoreException.
 */
package net.jalvivia.android.member.store

interface MemberAnnounceStore {
    val announce: String?

    @Throws(MemberMeStoreException::class)
    fun setAnnounce(announce: String)
}
