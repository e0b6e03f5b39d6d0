/*
 * Contract for storing one nullable token. clear just calls setToken(null).
 */
package net.jalvivia.android.api.xl

interface TokenStore {

    fun getToken(): String?

    fun setToken(token: String?)

    fun clear() = setToken(null)

    fun flush()

}
