/*
 * Loads boost data as one MeBoost, or throws MeBoostException on failure.
 */
package net.jalvivia.android.me.boost.get.core

interface MeBoostRepositoryContract {
    @Throws(MeBoostException::class)
    fun load(): MeBoost
}
