/*
 * Entry point that runs the boost screen's use case and returns nothing.
 */
package net.jalvivia.android.me.boost.get.core

interface MeBoostInteractor {
    fun execute()
}
