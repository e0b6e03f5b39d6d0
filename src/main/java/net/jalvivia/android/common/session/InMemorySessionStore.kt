/*
 * Keeps the session token only in a field of this instance, so it goes when the object does; clear
 * sets it to null.
 */
package net.jalvivia.android.common.session

class InMemorySessionStore : SessionStore {

    private var token: String? = null

    override fun getToken(): String? = token

    override fun setToken(token: String?) {
        this.token = token
    }

    override fun clear() {
        setToken(null)
    }

}
