/*
 * Declares a fixed set of two access option constants.
 */
package net.jalvivia.android.contact.filter.home.get.core

enum class AccessOption {
    PASS, OPT_ZEN
}
