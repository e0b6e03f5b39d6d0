/*
 * Builds the profile and search sections of the referential-list view state from a parsed
 * ProfileRefList. Each item's title comes from string resources and its answers are joined with
 * commas.
 */
package net.jalvivia.android.common.profile.reflist.format

import android.content.res.Resources
import net.jalvivia.android.common.profile.reflist.parse.ProfileRefList
import net.jalvivia.android.common.reflist.ReferentialItem

class ProfileRefListFormatterImpl(val resources: Resources) : ProfileRefListFormatter {

    override fun format(entity: ProfileRefList): ProfileRefListViewState =
            ProfileRefListViewState(
                    profile = formatGroups(entity.profileReferentialItems),
                    search = formatGroups(entity.searchReferentialItems)
            )

    private fun formatGroups(list: List<ReferentialItem>?): List<ProfileReferentialItemViewData> =
            if (list == null) {
                // A null list gives an empty section rather than failing.
                emptyList()
            } else {
                list.map {
                    ProfileReferentialItemViewData(
                            title = resources.getString(it.titleId),
                            value = it.answers.joinToString(", ") { answer ->
                                if (answer.isRange) {
                                    // Range answers fill the resource template at textId with min
                                    // and max, and plain answers use their text. Both are trimmed,
                                    // so answers "Paris " and "Lyon" join as "Paris, Lyon".
                                    resources.getString(answer.textId, answer.min, answer.max).trim()
                                } else {
                                    answer.text.trim()
                                }
                            }
                    )
                }
            }

}
