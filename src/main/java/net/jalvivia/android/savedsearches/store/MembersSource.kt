/*
 * Declares the member lookup for a saved-search id and its query parameters, failing with
 * MembersStoreException.
 */
package net.jalvivia.android.savedsearches.store

import net.jalvivia.android.api.xl.models.apixl.members.ResultMembers

interface MembersSource {

    @Throws(MembersStoreException::class)
    fun fetchMembers(
            id: Int,
            params: Map<String, String>
    ): ResultMembers

}
