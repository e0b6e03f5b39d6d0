/*
 * Parcelable member snapshot that block calls take; every property has a default value.
 */
package net.jalvivia.android.flow.care

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlowCareViewData(
    val aboId: String = "",
    val nickname: String = "",
    val isMemberMale: Boolean = false,
    val isMemberAlreadyBlocked: Boolean = false,
) : Parcelable
