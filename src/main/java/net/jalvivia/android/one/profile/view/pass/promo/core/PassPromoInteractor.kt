/*
 * Declares the single entry point that decides and reports whether the pass promo is visible.
 */
package net.jalvivia.android.one.profile.view.pass.promo.core

interface PassPromoInteractor {
    fun execute()
}
