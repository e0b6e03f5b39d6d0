/*
 * Triggers loading of large promotions; results reach callers only through side effects.
 */
package net.jalvivia.android.discover.promotions.large.core

interface LargePromotionInteractor {
    fun get()
}
