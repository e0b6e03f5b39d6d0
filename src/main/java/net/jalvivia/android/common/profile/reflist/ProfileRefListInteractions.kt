package net.jalvivia.android.common.profile.reflist

import net.jalvivia.android.common.profile.reflist.format.ProfileRefListViewState

/**
 * Told of the ref-list block's tab switches and of its "view more" button.
 */
interface ProfileRefListInteractions {
    fun onSearchTabSelected()
    fun onProfileTabSelected()
    fun onSubmit(profileRefListViewState: ProfileRefListViewState, isProfileSelected: Boolean)
}
