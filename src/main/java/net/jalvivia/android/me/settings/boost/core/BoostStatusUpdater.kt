/*
 * Single entry point that asks for the boost status again.
 */
package net.jalvivia.android.me.settings.boost.core

interface BoostStatusUpdater {
    fun refresh()
}
