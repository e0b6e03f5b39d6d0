/*
 * Persists a do-not-ask flag that may also be unset, shown as null.
 */
package net.jalvivia.android.popup

interface ReminderState {
    fun getDoNotAsk(): Boolean?

    fun setDoNotAsk(doNotAsk: Boolean?)
}
