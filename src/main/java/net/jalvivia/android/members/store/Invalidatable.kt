/*
 * Declares a single operation for discarding held state on demand.
 */
package net.jalvivia.android.members.store

interface Invalidatable {
    fun invalidate()
}
