package net.jalvivia.android.api.xl.models.apixl.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One answer of a profile item: its id and its label.
 */
@Parcelize
data class IdText(var id: Int = 0, var text: String? = null) : Parcelable
