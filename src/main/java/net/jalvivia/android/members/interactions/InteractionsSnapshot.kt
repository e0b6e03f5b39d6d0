/*
 * Read access to stored interactions, where InMemoryInteractionsStore's getSnapshot leaves out
 * failed ones.
 */
package net.jalvivia.android.members.interactions

import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions

interface InteractionsSnapshot {

    fun getSnapshot(): Interactions

    fun get(): Interactions
}
