/*
 * Contract that saves an announce text and fails with PutAnnounceException.
 */
package net.jalvivia.android.profile.essay.put.core

interface AnnounceRepository {
    @Throws(PutAnnounceException::class)
    fun put(announce: String)
}
