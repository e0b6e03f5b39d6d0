/*
 * Callbacks for the badge interactor's results: error, loaded, updated or empty.
 */
package net.jalvivia.android.gentlemanbadge.badge.core

interface BadgePresenter {
    fun onError(e: Throwable)
    fun onLoaded(badgeLevel: BadgeLevel, miniSiteBadge: MiniSiteBadge?)
    fun onUpdated(badgeLevel: BadgeLevel, miniSiteBadge: MiniSiteBadge?)
    fun onEmpty()
}
