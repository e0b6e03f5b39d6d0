/*
 * Carries the data for an interests view: both members' pictures with drawable fallbacks, the
 * interest items, a mutual-match flag, title and subtitle text, and picture data.
 */
package net.jalvivia.android.inbox.messages.presentation

import androidx.annotation.DrawableRes

data class InterestsViewData(
    val memberPictureUrl: String?,
    @DrawableRes val memberPicturePlaceholder: Int,
    val memberMePictureUrl: String?,
    @DrawableRes val memberMePicturePlaceholder: Int,
    val interests: List<InterestItem>,
    val isMutualMatch: Boolean,
    val interestsTitle: CharSequence,
    val interestsSubtitle: CharSequence,
    val interestsSubtitleVisibility: Int,
    val interestsPicture: InterestsPictureViewData
) {
    /**
     * Recomputed from the list on every read, so it always matches interests.
     */
    val isInterestsEmpty: Boolean get() = interests.isEmpty()
}
