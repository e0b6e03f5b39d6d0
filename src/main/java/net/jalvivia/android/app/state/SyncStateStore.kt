/*
 * Holds the synchronization flag and push token, both nullable.
 */
package net.jalvivia.android.app.state

interface SyncStateStore {

    fun setSynchronized(value: Boolean?)
    fun getPushToken(): String?
    fun isSynchronized(): Boolean?
    fun setPushToken(token: String?)
}
