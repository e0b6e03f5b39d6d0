package net.jalvivia.android.profile.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The viewer's main picture as a screen shows it.
 */
@Parcelize
data class MainPicture(val url: String) : Parcelable
