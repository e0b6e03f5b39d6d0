/*
 * Holds an optional session token that can be read, replaced and cleared.
 */
package net.jalvivia.android.common.session

interface SessionStore {
    fun getToken(): String?
    fun setToken(token: String?)
    fun clear()
}
