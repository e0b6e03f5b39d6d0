/*
 * Sets and reads one boolean don't-ask flag.
 */
package net.jalvivia.android

interface PhotoReminderStore {
    fun setDontAsk(dontAsk: Boolean)
    fun isDontAsk(): Boolean
}
