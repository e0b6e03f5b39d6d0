package net.jalvivia.android.one.profile.view.call.badges.layer.get.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * offersCallBadges: the layer offers to turn the call badges on; otherwise it only tells that they are on.
 */
@Parcelize
data class CallBadgesViewData(val title: String, val message: String, val offersCallBadges: Boolean) : Parcelable
