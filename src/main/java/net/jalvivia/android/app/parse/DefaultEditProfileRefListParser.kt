package net.jalvivia.android.app.parse

import androidx.collection.ArrayMap
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.referentiallists.JsonProfileItem

class DefaultEditProfileRefListParser : EditProfileRefListParser {
    override fun parse(
        member: Member,
        referentialListsProfile: Map<String, JsonProfileItem>,
        referentialListsSearch: Map<String, JsonProfileItem>
    ): EditProfileRefList {
        // Only ids present both in the referential list and on the member are added. Values of the
        // referential maps are ignored.
        val profileRefs = ArrayMap<String, EditProfileRefList.ParsedValue>()
        referentialListsProfile.forEach { (itemId, _) ->
            member.profile?.getItem(itemId)?.also { item ->
                if (item.type == "single") {
                    // No values, or a null first id, yields Simple(-1).
                    profileRefs[itemId] = EditProfileRefList.ParsedValue.Simple(
                        id = item.values?.firstOrNull()?.id ?: -1
                    )
                } else {
                    // Every type other than "single", null included, becomes Multi. Null ids
                    // become -1 and null values an empty list.
                    profileRefs[itemId] = EditProfileRefList.ParsedValue.Multi(
                        ids = item.values?.map { attr -> attr.id ?: -1 } ?: emptyList()
                    )
                }
            }
        }
        val searchRefs = ArrayMap<String, EditProfileRefList.ParsedValue>()
        referentialListsSearch.forEach { (itemId, _) ->
            member.search?.getItem(itemId)?.also { item ->
                if (item.type == "single") {
                    searchRefs[itemId] = EditProfileRefList.ParsedValue.Simple(
                        id = item.values?.firstOrNull()?.id ?: -1
                    )
                } else {
                    searchRefs[itemId] = EditProfileRefList.ParsedValue.Multi(
                        ids = item.values?.map { attr -> attr.id ?: -1 } ?: emptyList()
                    )
                }
            }
            // Assigned last, so a range item replaces any value stored for the same id just above.
            // Only the first range is read.
            member.search?.getRangeItem(itemId)?.also { item ->
                searchRefs[itemId] = EditProfileRefList.ParsedValue.Range(
                    min = item.ranges?.get(0)?.min ?: -1,
                    max = item.ranges?.get(0)?.max ?: -1
                )
            }
        }

        return EditProfileRefList(profileValues = profileRefs, searchValues = searchRefs)
    }

    companion object
}
