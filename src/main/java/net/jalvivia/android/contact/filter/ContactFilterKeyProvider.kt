package net.jalvivia.android.contact.filter

/**
 * The contact filter keys the screen shows, in display order.
 */
interface ContactFilterKeyProvider {
    val keys: List<String>
}
