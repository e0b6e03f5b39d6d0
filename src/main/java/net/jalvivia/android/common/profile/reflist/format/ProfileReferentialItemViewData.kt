/*
 * Parcelable row of a referential list, holding a resolved title and its comma-joined answers.
 */
package net.jalvivia.android.common.profile.reflist.format

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileReferentialItemViewData(
        val title: String,
        val value: String
) : Parcelable
