/*
 * Loads the contact filter settings and turns them into a ContactFilter for the core layer.
 * fetchContactFilters reads the filter response and the member, then builds a code from the
 * member's own and searched genders. With that code it either builds criteria from the filter map
 * plus referential lists, or, on a 402 response, returns a ContactFilter with no criteria whose
 * product type comes from remote config and must appear in the eligibility catalog. Every failure
 * reaches the caller as GetContactFilterException.
 */
package net.jalvivia.android.contact.filter.home.get.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.api.xl.models.referentiallists.JsonProfileItem
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.common.eligibility.core.Products
import net.jalvivia.android.common.eligibility.repository.EligibilityParser
import net.jalvivia.android.common.reflist.parse.ReferentialItemParser
import net.jalvivia.android.contact.filter.home.get.core.AccessOption
import net.jalvivia.android.contact.filter.home.get.core.ContactFilter
import net.jalvivia.android.contact.filter.home.get.core.CriterionRange
import net.jalvivia.android.contact.filter.home.get.core.FilterCriterion
import net.jalvivia.android.contact.filter.home.get.core.GetContactFilterException
import net.jalvivia.remoteconfig.RemoteConfig

internal class ContactFilterRepository(
    private val remoteConfig: RemoteConfig,
    private val contactFilterService: ContactFilterService,
    private val membersService: MembersService,
    private val eligibilityService: EligibilityService,
    private val referentialListsService: ReferentialListService,
    private val referentialItemParser: ReferentialItemParser,
    private val referentialItemAgeParser: ReferentialItemParser,
    private val eligibilityParser: EligibilityParser
) : net.jalvivia.android.contact.filter.home.get.core.ContactFilterRepository {

    override fun fetchContactFilters(): ContactFilter {
        // Both catch clauses wrap, so a GetContactFilterException raised by any helper arrives as
        // the cause of a new one, and an XlException from getContactFilters is wrapped the same
        // way.
        try {
            return with(contactFilterService.getContactFilters()) {
                // The member is fetched before the 402 check, so a member or gender failure stops
                // the fallback path as well.
                val member = fetchMember()
                val k = buildGenderCode(member)

                // A 402 response ignores the body and fetches no reflists; any other code needs a
                // non-null filters map.
                if (code == 402) {
                    buildFallbackFilters(k)
                } else {
                    val filters = body?.contactFilter?.filters
                        ?: throw GetContactFilterException()
                    buildFilters(filters, fetchReferentialLists(k), member, k)
                }
            }
        } catch (e: XlException) {
            throw GetContactFilterException(cause = e)
        } catch (e: GetContactFilterException) {
            throw GetContactFilterException(cause = e)
        }
    }

    private fun buildFilters(
        filters: Map<String, Boolean>,
        refList: Map<String, JsonProfileItem>,
        member: Member,
        k: String
    ): ContactFilter {
        // Every map entry becomes one criterion, only_liked_member included, in map order.
        // relation_type and keys without a referential list become simple on/off filters; listed
        // keys become range filters when the list type is range and multi filters otherwise.
        val listfilters: MutableList<FilterCriterion> = filters.map { filter ->
            // On exclu relation_type
            if (filter.key == "relation_type" || !refList.containsKey(filter.key)) {
                FilterCriterion.SimpleFilter(key = filter.key, activated = filter.value)
            } else {
                val values = refList[filter.key]
                if (values?.type == "range") {
                    // Only the first stored range is used, and only if either bound is
                    // non-negative; a missing bound becomes -1. For example, from 18 with no to
                    // gives CriterionRange(18, -1), while both missing gives no selection.
                    FilterCriterion.RangeFilter(
                        key = filter.key,
                        activated = filter.value,
                        allValues =
                        if (filter.key == "age") {
                            // Age ranges use their own parser; all other lists share
                            // referentialItemParser.
                            referentialItemAgeParser.parse(refList[filter.key])
                        } else {
                            referentialItemParser.parse(refList[filter.key])
                        },
                        selectedValues =
                        member.search?.getRangeItem(filter.key)?.values?.firstOrNull()?.takeIf { (it.from ?: -1) >= 0 || (it.to ?: -1) >= 0 }?.let { intRange ->
                            CriterionRange(intRange.from ?: -1, intRange.to ?: -1)
                        }
                    )
                } else {
                    // Selected ids are read only when the stored search item is a Multi; any other
                    // item type yields null, and null ids are dropped.
                    FilterCriterion.MultiFilter(
                        key = filter.key,
                        activated = filter.value,
                        allValues = referentialItemParser.parse(refList[filter.key]),
                        selectedValues =
                        (member.search?.getSearchItem(filter.key) as? JsonMutableProfileItem.Multi)?.id?.map { it.id }?.filterNot { it == null }?.filterNotNull()?.toList()
                    )
                }
            }
        }.toMutableList()

        // onlyLikedMember reads the only_liked_member entry directly and is false when that key is
        // absent.
        return ContactFilter(
            kvk = k,
            onlyLikedMember = filters["only_liked_member"] ?: false,
            filtersList = listfilters.toList()
        )
    }

    /**
     * The remote config value is compared with the AccessOption names, and the matching product
     * must be non-null in the parsed catalog. A null body, a value matching neither option, or a
     * missing product all throw.
     */
    private fun buildFallbackFilters(k: String): ContactFilter {
        val eligibility = try {
            eligibilityService.getCatalog()
        } catch (e: XlException) {
            throw GetContactFilterException("Network error", e)
        }
        val catalog: JsonCatalog = eligibility.body
            ?: throw GetContactFilterException()
        val products: Products = eligibilityParser.parse(catalog)

        val productType = remoteConfig.forNamespace("new_deal").getString("contact_filter_eligibility_mode")

        return when {
            productType == AccessOption.PASS.name && products.pass != null -> {
                ContactFilter(productType, k, false, listOf())
            }
            productType == AccessOption.OPT_ZEN.name && products.zen != null -> {
                ContactFilter(productType, k, false, listOf())
            }
            else -> {
                throw GetContactFilterException()
            }
        }
    }

    private fun fetchMember(): Member {
        val response = try {
            membersService.getMembers()
        } catch (e: XlException) {
            throw GetContactFilterException("Network error", e)
        }

        if (!response.isSuccessful) {
            throw GetContactFilterException("Request not successful (${response.code})", response.throwable)
        }

        // The catch also covers the null-body exception, so that case is rethrown wrapped as a
        // parsing error.
        return try {
            (response.body
                ?: throw GetContactFilterException("Body is null", response.throwable)
            ).member
        } catch (e: Throwable) {
            throw GetContactFilterException("Parsing error", e)
        }
    }

    private fun fetchReferentialLists(k: String): Map<String, JsonProfileItem> {
        val response = try {
            referentialListsService.getReflists(k)
        } catch (e: XlException) {
            throw GetContactFilterException("Network error", e)
        }

        if (!response.isSuccessful) {
            throw GetContactFilterException("Request not successful (${response.code})", response.throwable)
        }

        return try {
            // A missing search.me list fails requireNotNull, which is caught below and rethrown as
            // a parsing error.
            requireNotNull(
                (response.body
                    ?: throw GetContactFilterException("Body is null", response.throwable)
                ).referentialLists.search?.me
            ) { "Required value was null." }
        } catch (e: Throwable) {
            throw GetContactFilterException("Parsing error", e)
        }
    }

    /**
     * Returns MALE or FEMALE when the value equals that gender's code, and null for anything else,
     * including null.
     */
    private fun parseGender(value: String?) = Gender.MALE.takeIf { value == Gender.MALE.code }
        ?: Gender.FEMALE.takeIf { value == Gender.FEMALE.code }

    private fun buildGenderCode(member: Member): String {
        // Neither the member's own gender nor the searched gender has a fallback. Either one
        // unmatched throws.
        val rcGender = parseGender(member.gender)
            ?: throw GetContactFilterException("Required value was null.")
        val recoGender = parseGender(member.search?.gender)
            ?: throw GetContactFilterException("Required value was null.")
        // The member's own code comes first, then the searched one. The result is both the reflist
        // request key and the ContactFilter kvk whose first character picks the presenter's title.
        return rcGender.code + recoGender.code
    }
}
