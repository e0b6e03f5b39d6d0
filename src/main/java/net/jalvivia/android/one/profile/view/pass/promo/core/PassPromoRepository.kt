/*
 * Answers whether the user is eligible, throwing PassPromoException when it cannot tell.
 */
package net.jalvivia.android.one.profile.view.pass.promo.core

interface PassPromoRepository {
    @Throws(PassPromoException::class)
    fun isEligible(): Boolean
}
