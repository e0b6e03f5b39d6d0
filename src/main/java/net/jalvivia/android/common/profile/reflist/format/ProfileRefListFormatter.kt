/*
 * Turns a parsed profile ref list into the ref-list view state.
 */
package net.jalvivia.android.common.profile.reflist.format

import net.jalvivia.android.common.profile.reflist.parse.ProfileRefList

interface ProfileRefListFormatter {
    fun format(entity: ProfileRefList): ProfileRefListViewState
}
