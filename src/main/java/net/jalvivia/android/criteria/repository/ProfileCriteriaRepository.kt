/*
 * Loads criteria selections for one referential key. The stored profile item is parsed by the
 * injected parser; otherwise the members service response is read. Any missing link yields an
 * empty list, and service errors are logged.
 */
package net.jalvivia.android.criteria.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.criteria.core.CriteriaRepository
import net.jalvivia.android.criteria.core.CriteriaSelection
import net.jalvivia.android.member.store.MemberMeStore
import timber.log.Timber

class ProfileCriteriaRepository(
    private val store: MemberMeStore,
    private val referentialKey: String,
    private val parser: CriteriaParser,
    private val membersService: MembersService
) : CriteriaRepository {

    override fun loadCriteria(): List<CriteriaSelection> {
        // Only a null stored item triggers the network fallback. A stored item with no values
        // parses to an empty list and is returned as is.
        return store.getProfileItem(referentialKey)
            ?.let { parser.parse(it) }
            ?: fetchCriteriaFromMembers()
            ?: emptyList()
    }

    fun fetchCriteriaFromMembers(): List<CriteriaSelection>? {
        return try {
            membersService.getMembers().body
                ?.member
                ?.profile
                ?.getProfileItem(referentialKey)
                ?.getValues()
                ?.mapNotNull { id ->
                    (id as? JsonMutableProfileItemValue.Id)?.id
                        ?.let { CriteriaSelection.IdCriterion(it.toInt()) }
                }
        } catch (exception: XlException) {
            Timber.e(exception)
            null
        }
    }

}
