/*
 * Declares the source of member IDs that currently count as unblocked.
 */
package net.jalvivia.android.members.store

interface UnblockedIdsProvider {
    fun getUnblockedIds(): List<String>
}
