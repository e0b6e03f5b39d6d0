package net.jalvivia.android.api.xl.models.apixl.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A chosen range: its lower and upper referential ids.
 */
@Parcelize
data class RangeValue(var min: Int? = null, var max: Int? = null) : Parcelable
