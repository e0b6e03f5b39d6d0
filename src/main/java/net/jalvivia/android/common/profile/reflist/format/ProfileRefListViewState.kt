/*
 * Parcelable view state that holds the formatted profile and search sections, each a list of title
 * and value rows.
 */
package net.jalvivia.android.common.profile.reflist.format

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileRefListViewState(
        val profile: List<ProfileReferentialItemViewData>,
        val search: List<ProfileReferentialItemViewData>
) : Parcelable
