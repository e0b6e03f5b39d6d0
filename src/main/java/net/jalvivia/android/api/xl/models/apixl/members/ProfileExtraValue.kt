package net.jalvivia.android.api.xl.models.apixl.members

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The extra values of a profile answer, such as a chosen range. */
@Parcelize
data class ProfileExtraValue(val values: List<Parcelable>?) : Parcelable
