/*
 * Loads search criteria for one referential key. A stored search item is parsed first; otherwise
 * the members service search section is read, trying range values before id values. Missing data
 * gives an empty list, and service errors are logged and swallowed.
 */
package net.jalvivia.android.criteria.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.criteria.core.CriteriaRepository
import net.jalvivia.android.criteria.core.CriteriaSelection
import net.jalvivia.android.member.store.MemberStore
import timber.log.Timber

class SearchCriteriaRepository(
    private val store: MemberStore,
    private val referentialKey: String,
    private val parser: CriteriaParser,
    private val membersService: MembersService
) : CriteriaRepository {

    override fun loadCriteria(): List<CriteriaSelection> {
        return store.getSearchItem(referentialKey)
            ?.let { parser.parse(it) }
            ?: fetchCriteriaFromMembers()
            ?: emptyList()
    }

    fun fetchCriteriaFromMembers(): List<CriteriaSelection>? {
        return try {
            val search = membersService.getMembers().body
                ?.member
                ?.search
                ?: return null
            // Range values take precedence; id values are the fallback
            search
                .getRangeItem(referentialKey)
                ?.values
                ?.map { CriteriaSelection.RangeCriterion(it.from ?: Int.MIN_VALUE, it.to ?: Int.MAX_VALUE) }
                ?: search
                    .getSearchItem(referentialKey)
                    ?.getValues()
                    ?.mapNotNull { id ->
                        (id as? JsonMutableProfileItemValue.Id)?.id?.let { CriteriaSelection.IdCriterion(it.toInt()) }
                    }
        } catch (exception: XlException) {
            Timber.e(exception)
            null
        }
    }

}
