/*
 * A message channel as its API string; mail is the only one.
 */
package net.jalvivia.android.api.xl.models.enums

enum class MessageChannel(val value: String) {
    MAIL("mail")
}
