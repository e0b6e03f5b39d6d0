/*
 * Defines a single get call that starts loading a custom promotion.
 */
package net.jalvivia.android.discover.promotions.medium.custom.core

interface CustomPromotionInteractor {

    fun get()
}
