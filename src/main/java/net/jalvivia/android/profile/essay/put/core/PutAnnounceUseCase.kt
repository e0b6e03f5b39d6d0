/*
 * Entry point for saving one announce text; it returns nothing.
 */
package net.jalvivia.android.profile.essay.put.core

interface PutAnnounceUseCase {
    fun putAnnounce(announce: String)
}
