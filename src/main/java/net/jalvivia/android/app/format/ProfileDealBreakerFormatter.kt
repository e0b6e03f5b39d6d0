/*
 * Turns a profile's parsed field values and the referential table of allowed choices into the
 * deal-breaker options shown on screen, plus a title counting how many of them are filled in.
 * buildCriteria makes one option for each referential key that getLabel can label, and getFieldId
 * supplies the option's icon. format then keeps only keys listed in the suggestions, orders them
 * by their position there, and moves defined options ahead of undefined ones.
 */
package net.jalvivia.android.app.format

import android.content.res.Resources
import net.jalvivia.android.app.parse.EditProfileRefList
import net.jalvivia.android.criteria.presentation.formatCriteriaValue
import net.jalvivia.android.search.SearchSuggestions
import net.jalvivia.android.user.edit.profile.ProfileDrawables
import net.jalvivia.android.user.edit.profile.ProfileFieldResIds

class ProfileDealBreakerFormatter(
    private val resources: Resources,
    private val profileRefListFactory: SearchSuggestions
) : DealBreakerFormatter {
    companion object {
        private const val STUDIES = "studies"
        private const val HAS_CHILDREN = "has_children"
        private const val HEIGHT = "height"
        private const val SMOKER = "smoker"
        private const val BODY_SHAPE = "body_shape"
        private const val RELATION_TYPE = "relation_type"
        private const val CHILDREN_WISH = "children_wish"
        private const val VACCINE_STATUS = "vaccine_status"
    }

    override fun format(
        kvk: String,
        profileReferentialList: Map<String, Map<Int, String>>,
        editProfileRefList: EditProfileRefList
    ): ProfileDealBreakerViewData {

        // The suggestions list is both filter and order: keys absent from it are dropped, and its
        // positions set the base order.
        val dealBreakerList = profileRefListFactory.suggestions
        val yourDealBreakers = buildCriteria(
            kvk = kvk,
            referentialMap = profileReferentialList,
            values = editProfileRefList.profileValues
        )
        // The second sort is stable, so it only splits defined from undefined options and keeps
        // the suggestion order inside each group; with suggestions [height, smoker, studies] and
        // only studies defined, the result is studies, height, smoker.
        val fixOrderDealBreakers = yourDealBreakers
            .filter { dealBreakerList.contains(it.key) }
            .sortedWith(IndexComparator(dealBreakerList))
            .sortedWith(DealBreakerComparator())
        val titleFormatting = resources.getString(ProfileFieldResIds.dealBreakerTitle)
        // The title string receives the defined count and then the total, so with 2 of 5 options
        // filled it is formatted with 2 and 5.
        return ProfileDealBreakerViewData(fixOrderDealBreakers, titleFormatting.format(fixOrderDealBreakers.filter { it.defined }.size, fixOrderDealBreakers.size))
    }

    /**
     * Returns null for any key not listed here, and buildCriteria then skips that key in both of
     * its passes.
     */
    private fun getLabel(kvk: String, key: String): String? =
        when (key) {
            BODY_SHAPE -> resources.getString(ProfileFieldResIds.bodyShape)
            CHILDREN_WISH -> resources.getString(ProfileFieldResIds.childrenWish)
            HAS_CHILDREN -> resources.getString(ProfileFieldResIds.hasChildren)
            HEIGHT -> resources.getString(ProfileFieldResIds.height)
            RELATION_TYPE -> resources.getString(ProfileFieldResIds.relationType)
            SMOKER -> resources.getString(ProfileFieldResIds.smoker)
            STUDIES -> resources.getString(ProfileFieldResIds.studies)
            // The vaccine label depends only on whether kvk starts with an upper-case "M".
            VACCINE_STATUS -> if (kvk.startsWith("M")) {
                resources.getString(ProfileFieldResIds.vaccineStatusM)
            } else {
                resources.getString(ProfileFieldResIds.vaccineStatusOther)
            }
            else -> null
        }

    /**
     * Builds the options in two passes: first from the parsed values, then a placeholder for each
     * referential key that still has no option. A parsed key that has no entry in referentialMap
     * produces no option.
     */
    private fun buildCriteria(
        kvk: String,
        referentialMap: Map<String, Map<Int, String>>,
        values: Map<String, EditProfileRefList.ParsedValue>
    ): List<Option> {
        val criteria: MutableList<Option> = ArrayList()
        values.forEach {
            referentialMap[it.key]?.let { referentialValue ->
                val label = getLabel(kvk, it.key) ?: return@forEach
                when (it.value) {
                    is EditProfileRefList.ParsedValue.Simple -> {
                        val fieldId = getFieldId(it.key)
                        // Id 0 is treated as "not set": it is removed from the choices here and
                        // makes the option undefined below.
                        val values = referentialValue.filterKeys { it != 0 }
                            .let { data ->
                                if (it.key == HEIGHT) {
                                    // Only height choices in the Simple case are reformatted for
                                    // display; every other key keeps its referential text.
                                    data.mapValues { entry -> entry.value.formatCriteriaValue() }
                                } else {
                                    data
                                }
                            }
                        val defined = (it.value as EditProfileRefList.ParsedValue.Simple).id != 0
                        criteria.add(
                            Option.Simple(
                                key = it.key,
                                title = label,
                                iconId = fieldId,
                                allValues = values,
                                defined = defined,
                                selectedValue = FilterValue.SingleId((it.value as EditProfileRefList.ParsedValue.Simple).id)
                            )
                        )
                    }
                    is EditProfileRefList.ParsedValue.Multi -> {
                        val fieldId = getFieldId(it.key)
                        val values = referentialValue.filterKeys { it != 0 }
                        val ids = (it.value as EditProfileRefList.ParsedValue.Multi).ids
                        // A list such as [0, 3] counts as defined because one id is non-zero,
                        // while [] or [0] does not.
                        val defined = ids.any { it != 0 }
                        criteria.add(
                            Option.Multi(
                                key = it.key,
                                title = label,
                                iconId = fieldId,
                                allValues = values,
                                defined = defined,
                                selectedValues = FilterValue.IdList(ids)
                            )
                        )
                    }
                    is EditProfileRefList.ParsedValue.Range -> {
                        val fieldId = getFieldId(it.key)
                        val values = referentialValue.filterKeys { it != 0 }
                        val min = (it.value as EditProfileRefList.ParsedValue.Range).min
                        val max = (it.value as EditProfileRefList.ParsedValue.Range).max
                        // Both ends must be set, so min 150 with max 0 is still undefined.
                        val defined = min != 0 && max != 0
                        criteria.add(
                            Option.Range(
                                key = it.key,
                                title = label,
                                iconId = fieldId,
                                allValues = values,
                                defined = defined,
                                selectedValues = FilterValue.IntRange(min, max)
                            )
                        )
                    }
                }
            }
        }
        // Labelled referential keys that had no parsed value still appear on screen, as unset
        // options.
        referentialMap.keys.forEach { key ->
            if (!criteria.any { it.key == key }) {
                referentialMap[key]?.let { referentialValue ->
                    val label = getLabel(kvk, key) ?: return@forEach
                    val fieldId = getFieldId(key)
                    val values = referentialValue.filterKeys { it != 0 }
                    // SingleId(0) together with defined false marks a key that has no parsed
                    // value.
                    criteria.add(
                        Option.Simple(
                            key = key,
                            title = label,
                            iconId = fieldId,
                            allValues = values,
                            defined = false,
                            selectedValue = FilterValue.SingleId(0)
                        )
                    )
                }
            }
        }
        return criteria
    }

    /**
     * vaccine_status has a label but no icon here, so its option gets a null iconId.
     */
    private fun getFieldId(key: String): Int? = when (key) {
        STUDIES -> ProfileDrawables.studies
        HAS_CHILDREN -> ProfileDrawables.hasChildren
        HEIGHT -> ProfileDrawables.height
        SMOKER -> ProfileDrawables.smoker
        BODY_SHAPE -> ProfileDrawables.bodyShape
        RELATION_TYPE -> ProfileDrawables.relationType
        CHILDREN_WISH -> ProfileDrawables.childrenWish
        else -> null
    }

    /**
     * Orders options by their key's position in list; a key missing from list gets index -1 and
     * sorts first, which format avoids by filtering beforehand.
     */
    class IndexComparator(
        private val list: List<String>
    ) : Comparator<Option> {
        override fun compare(option: Option, option2: Option): Int =
            compareValues(
                list.indexOf(option.key),
                list.indexOf(option2.key)
            )
    }

    /**
     * Negating defined puts defined options first, because false compares below true.
     */
    class DealBreakerComparator : Comparator<Option> {
        override fun compare(option: Option, option2: Option): Int =
            compareValues(option.defined.not(), option2.defined.not())
    }
}
