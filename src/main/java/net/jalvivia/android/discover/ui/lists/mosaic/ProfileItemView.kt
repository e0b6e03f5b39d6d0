package net.jalvivia.android.discover.ui.lists.mosaic

import android.view.View
import net.jalvivia.android.discover.model.DiscoverMemberViewData

/**
 * A mosaic slot: shows a member, or nothing for null.
 */
internal interface ProfileItemView {
    fun setProfile(memberData: DiscoverMemberViewData?)
    fun setOnClickListener(listener: View.OnClickListener?)
}
