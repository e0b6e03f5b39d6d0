/*
 * Contract for turning profile, similarity and search data into lists of ReferentialItem, each
 * list built against a ReferentialList supplied by the caller.
 */
package net.jalvivia.android.common.reflist

import net.jalvivia.android.api.xl.models.apixl.members.Profile
import net.jalvivia.android.api.xl.models.apixl.members.Search
import net.jalvivia.android.api.xl.models.similarities.Similarity
import net.jalvivia.android.common.reflist.model.ReferentialList

interface ReferentialListBuilder {
    fun buildPersonalItems(profile: Profile, referentialList: ReferentialList): List<ReferentialItem>

    fun buildLifestyleItems(profile: Profile, referentialList: ReferentialList): List<ReferentialItem>

    fun buildProfileItems(profile: Profile, referentialList: ReferentialList): List<ReferentialItem>

    fun buildSimilarityItems(similarities: List<Similarity>, referentialList: ReferentialList): List<ReferentialItem>

    /**
     * Only the search variant takes an extra flag for favorites multi-criteria searches.
     */
    fun buildSearchItems(search: Search, referentialList: ReferentialList, isFavoritesMultiCriteriaSearch: Boolean): List<ReferentialItem>
}
