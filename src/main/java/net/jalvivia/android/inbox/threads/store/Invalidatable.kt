/*
 * Lets a cached source drop its data so it is reloaded.
 */
package net.jalvivia.android.inbox.threads.store

interface Invalidatable {

    fun invalidate()

}
