/*
 * Declares the source of member IDs that currently count as blocked.
 */
package net.jalvivia.android.members.store

interface BlockedIdsProvider {
    fun getBlockedIds(): List<String>
}
