package net.jalvivia.android.contact.filter

/** The profile fields a contact filter can be set on, by their API keys. */
interface ContactFilterKeyProvider {
    val keys: List<String>
}
