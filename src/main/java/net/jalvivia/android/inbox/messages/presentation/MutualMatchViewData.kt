/*
 * Display data for a mutual match: both members' optional picture URLs, each paired with a
 * drawable resource id, plus a title and an interests picture.
 */
package net.jalvivia.android.inbox.messages.presentation

import androidx.annotation.DrawableRes

data class MutualMatchViewData(
  val memberPictureUrl: String?,
  @DrawableRes
  val memberPicturePlaceholder: Int,
  val memberMePictureUrl: String?,
  @DrawableRes
  val memberMePicturePlaceholder: Int,
  val mutualMatchTitle: CharSequence,
  val mutualMatchPicture: InterestsPictureViewData
)
