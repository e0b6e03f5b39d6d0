/*
 * Contract returning the announce text, which may be null.
 */
package net.jalvivia.android.profile.essay.get.core

interface GetAnnounceRepository {
    fun get(): String?
}
