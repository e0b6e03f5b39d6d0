/*
 * Abstracts storage of a single nullable string key, read and written as a whole.
 */
package net.jalvivia.android.app.cache

interface KeyStore {

    fun setKey(value: String?)

    fun getKey(): String?

}
