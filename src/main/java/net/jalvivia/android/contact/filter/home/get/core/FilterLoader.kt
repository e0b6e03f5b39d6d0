/*
 * Starts a filter load; load returns nothing, so results reach callers through other channels.
 */
package net.jalvivia.android.contact.filter.home.get.core

interface FilterLoader {
    fun load()
}
