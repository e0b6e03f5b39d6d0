/*
 * Supplies the call-badge flags that BadgesGetInteractor reads.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer.get.core

interface CallBadgesDataSource {
    fun fetchCallBadges(): CallBadges
}
