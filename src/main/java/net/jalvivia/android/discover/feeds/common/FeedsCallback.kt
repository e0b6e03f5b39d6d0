/*
 * Declares a one-method callback contract, refresh, taking no arguments and returning nothing.
 */
package net.jalvivia.android.discover.feeds.common

interface FeedsCallback {
    fun refresh()
}
