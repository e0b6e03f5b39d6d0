/*
 * Contract for a tracker that exposes a sync operation.
 */
package net.jalvivia.android.tracker

interface SyncableTracker {

    fun sync()
}
