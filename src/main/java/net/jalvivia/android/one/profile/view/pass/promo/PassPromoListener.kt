package net.jalvivia.android.one.profile.view.pass.promo

/**
 * Callback the host supplies to learn the promo layer is done.
 */
interface PassPromoListener {
    fun onPromoDismissed()
}
