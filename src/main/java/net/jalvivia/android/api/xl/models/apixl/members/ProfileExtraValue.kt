package net.jalvivia.android.api.xl.models.apixl.members

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * An answer's value beyond referential ids: its type (such as "range") and its values.
 */
@Parcelize
open class ProfileExtraValue(var type: String? = null, var values: @RawValue List<Any>? = null) : Parcelable
