/*
 * Builds a snapshot of a member's current answers for each referential list key, on the profile
 * side and the search side. Only the keys of the given maps are used; their values are ignored. A
 * single-choice item becomes Simple and any other item becomes Multi. On the search side a range
 * item becomes Range, and a key with no item on the member gets no entry.
 */
package net.jalvivia.android.app.parse

import androidx.collection.ArrayMap
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.referentiallists.JsonProfileItem

class DefaultEditProfileRefListParser : EditProfileRefListParser {
    override fun parse(
        member: Member,
        referentialListsProfile: Map<String, JsonProfileItem>,
        referentialListsSearch: Map<String, JsonProfileItem>
    ): EditProfileRefList {
        val profileRefs = ArrayMap<String, EditProfileRefList.ParsedValue>()
        // A key the member's profile has no item for is skipped, so the result can have fewer keys
        // than the input map.
        referentialListsProfile.forEach { (itemId, _) ->
            member.profile?.getProfileItem(itemId)?.also { item ->
                if (item is JsonMutableProfileItem.Single) {
                    // A missing id is stored as -1.
                    profileRefs[itemId] = EditProfileRefList.ParsedValue.Simple(
                        id = item.id?.id ?: -1
                    )
                } else {
                    // A non-Single item that is not Multi, or a Multi with a null id list, gives
                    // an empty list.
                    profileRefs[itemId] = EditProfileRefList.ParsedValue.Multi(
                        ids = (item as? JsonMutableProfileItem.Multi)?.id?.map { attr -> attr.id } ?: emptyList()
                    )
                }
            }
        }
        val searchRefs = ArrayMap<String, EditProfileRefList.ParsedValue>()
        referentialListsSearch.forEach { (itemId, _) ->
            member.search?.getSearchItem(itemId)?.also { item ->
                if (item is JsonMutableProfileItem.Single) {
                    searchRefs[itemId] = EditProfileRefList.ParsedValue.Simple(
                        id = item.id?.id ?: -1
                    )
                } else {
                    searchRefs[itemId] = EditProfileRefList.ParsedValue.Multi(
                        ids = (item as? JsonMutableProfileItem.Multi)?.id?.map { attr -> attr.id } ?: emptyList()
                    )
                }
            }
            // This runs after the search item lookup, so a range item replaces any Simple or Multi
            // already stored for that key. Only the first range value is used: values [{from 18,
            // to 30}] give Range(18, 30), and empty values give Range(-1, -1).
            member.search?.getRangeItem(itemId)?.also { item ->
                searchRefs[itemId] = EditProfileRefList.ParsedValue.Range(
                    min = item.values.getOrNull(0)?.from ?: -1,
                    max = item.values.getOrNull(0)?.to ?: -1
                )
            }
        }

        return EditProfileRefList(profileValues = profileRefs, searchValues = searchRefs)
    }

    companion object
}
