/*
 * Contract a screen implements so promotion logic can control a boost promotion's visibility,
 * navigation and tracking without knowing the view.
 */
package net.jalvivia.android.activities.lists.boost.promotion

interface BoostPromotionListener {
    fun showPromotion(title: String, description: String)
    fun hidePromotion()
    fun openBoostPage(url: String)
    fun trackPromotionClick(title: String)
    fun onPromotionDismissed()
    fun onPromotionShown()
    fun refreshPromotion()
}
