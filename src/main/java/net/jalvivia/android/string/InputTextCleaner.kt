package net.jalvivia.android.string

/**
 * Cleans a text typed by the user before it is stored or sent.
 */
interface InputTextCleaner {
    fun normalize(text: String): String
}
