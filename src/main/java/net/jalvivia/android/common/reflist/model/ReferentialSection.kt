package net.jalvivia.android.common.reflist.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The referential lists of one section (profile or search): [me] for the user's own profile,
 * [other] for other members' profiles.
 */
@Parcelize
data class ReferentialSection(
    var me: ReferentialList = ReferentialList(),
    var other: ReferentialList = ReferentialList()
) : Parcelable
