/*
 * Builds the profile-edit criteria view data, where each referential criterion becomes an Option
 * holding its localized label, its selectable values and the current selection. buildCriteriaList
 * first turns each edited value into an Option of the kind its ParsedValue has. It then adds an
 * undefined Option for each remaining referential key, with the kind chosen by answerType. create
 * splits the options into three groups, ordered by their positions in the SearchHistorySource
 * history and items lists, which it reads again on every filter and sort.
 */
package net.jalvivia.android.app.format

import android.content.res.Resources
import net.jalvivia.android.app.parse.EditProfileRefList
import net.jalvivia.android.app.parse.EditProfileRefList.ParsedValue
import net.jalvivia.android.app.secondLetter
import net.jalvivia.android.criteria.presentation.formatCriteriaValue
import net.jalvivia.android.search.SearchHistorySource
import net.jalvivia.android.user.edit.profile.ProfileFieldResIds

/**
 * resources resolves the label strings, while the history and items lists of searchAnswersFactory
 * decide which options reach the result and in what order.
 */
internal class EditProfileCriteriaFormatter(
    private val resources: Resources,
    private val searchAnswersFactory: SearchHistorySource
) : OptionFactory {

    /**
     * An option whose key is in neither history nor items appears in no group. Undefined options
     * found through items go to the less-important group, not to the undefined group.
     */
    override fun create(
        kvk: String,
        searchReferentialList: Map<String, Map<Int, String>>,
        editProfileRefList: EditProfileRefList
    ): ProfileRefListViewData {
        val options = buildCriteriaList(
            kvk,
            searchReferentialList,
            editProfileRefList.searchValues
        )
        // Defined history options come first, sorted by history position: with history [age,
        // height], age precedes height whatever order the referential map had.
        val answers =
            options
                .filter { searchAnswersFactory.history.contains(it.key) && it.defined }
                .sortedBy { it.getFromSearchHistoryIndex() }
                .toMutableList()
        val additionalAnswers = options
            .filter { searchAnswersFactory.history.contains(it.key) && !it.defined }
            .sortedBy { it.getFromSearchHistoryIndex() }
            .toMutableList()
        // Defined items options are appended after the history ones, so the defined group is in
        // history order and then in items order.
        answers.addAll(
            options
                .filter { searchAnswersFactory.items.contains(it.key) && it.defined }
                .sortedBy { it.getFromEditIndex() }
        )
        val additionalItems = options
            .filter { searchAnswersFactory.items.contains(it.key) && !it.defined }
            .sortedBy { it.getFromEditIndex() }
        return ProfileRefListViewData(
            profileRefListDefinedViewData = answers,
            profileRefListUndefinedViewData = additionalAnswers,
            profileLessImportantUndefinedRefListViewData = additionalItems
        )
    }

    /**
     * indexOf would give -1 for a missing key, but this is only called on options already filtered
     * to be in items.
     */
    private fun Option.getFromEditIndex(): Int =
        searchAnswersFactory.items.indexOf(key)

    private fun Option.getFromSearchHistoryIndex(): Int =
        searchAnswersFactory.history.indexOf(key)

    /**
     * Returns the edited-value options in editValues iteration order, followed by undefined
     * options for the other referential keys in searchReferentialList order.
     */
    private fun buildCriteriaList(
        kvk: String,
        searchReferentialList: Map<String, Map<Int, String>>,
        editValues: Map<String, ParsedValue>
    ): List<Option> {
        val criteria = mutableListOf<Option>()
        editValues.forEach { (key, value) ->
            val values = searchReferentialList[key] ?: return@forEach
            val label = labelFor(kvk.secondLetter, key) ?: return@forEach
            // -1 marks an unset choice, so it is removed from the selectable items. The defined
            // checks below use the same marker.
            val valuesForOption = values.filterKeys { it != -1 }

            // Here the ParsedValue variant picks the Option kind, not answerType. A Simple is
            // defined when its id is not -1, and a Multi when at least one id is not -1, so an
            // empty id list counts as undefined.
            when (value) {
                is ParsedValue.Simple -> criteria.add(
                    Option.Simple(
                        key = key,
                        title = label,
                        allValues = valuesForOption,
                        defined = value.id != -1,
                        selectedValue = FilterValue.SingleId(value.id)
                    )
                )
                is ParsedValue.Multi -> criteria.add(
                    Option.Multi(
                        key = key,
                        title = label,
                        allValues = valuesForOption,
                        defined = value.ids.any { it != -1 },
                        selectedValues = FilterValue.IdList(value.ids)
                    )
                )
                is ParsedValue.Range -> {
                    // Only the height labels go through formatCriteriaValue; other range keys keep
                    // their referential strings.
                    val rangeValuesForOption = if (key == "height") {
                        valuesForOption.mapValues { (_, value) -> value.formatCriteriaValue() }
                    } else {
                        valuesForOption
                    }
                    // A range is defined only when both ends are set: min 18 with max -1 stays
                    // undefined.
                    criteria.add(
                        Option.Range(
                            key = key,
                            title = label,
                            allValues = rangeValuesForOption,
                            defined = value.min != -1 && value.max != -1,
                            selectedValues = FilterValue.IntRange(value.min, value.max)
                        )
                    )
                }
            }
        }

        // Referential criteria without an edited value are added as undefined options
        for (key in searchReferentialList.keys) {
            // Keys already turned into an option by the edited-value pass are skipped, and the
            // check scans the whole list for each key.
            if (criteria.any { it.key == key }) {
                continue
            }
            // Indexing the map returns a nullable value, so this guard is needed even though the
            // key comes from the same map.
            val referentialValues = searchReferentialList[key] ?: continue
            // A key without a label is skipped, as in the first pass, so it never produces an
            // option.
            val label = labelFor(kvk.secondLetter, key) ?: continue
            val valuesForOption = referentialValues.filterKeys { it != -1 }
            // No edited value exists for these keys, so answerType picks the kind, and every
            // option built here is undefined.
            val criteriaToAdd =
                when (answerType(key)) {
                    ANSWER_TYPE_SINGLE ->
                        Option.Simple(
                            key = key,
                            title = label,
                            allValues = valuesForOption,
                            defined = false,
                            selectedValue = FilterValue.SingleId(-1)
                        )
                    // The default range runs from the first to the last key in the filtered map's
                    // iteration order, not from the smallest to the largest: for keys -1, 150, 200
                    // it becomes 150 to 200.
                    ANSWER_TYPE_RANGE ->
                        Option.Range(
                            key = key,
                            title = label,
                            allValues = valuesForOption,
                            defined = false,
                            selectedValues = FilterValue.IntRange(
                                min = valuesForOption.keys.first(),
                                max = valuesForOption.keys.last()
                            )
                        )
                    else ->
                        Option.Multi(
                            key = key,
                            title = label,
                            allValues = valuesForOption,
                            defined = false,
                            selectedValues = FilterValue.IdList(emptyList())
                        )
                }
            criteria.add(criteriaToAdd)
        }
        return criteria
    }

    // Some labels have a dedicated variant when the gender is "M"
    private fun labelFor(gender: String, key: String): String? {
        // Each known key maps to a string resource id that resources then resolves, and an unknown
        // key yields null, which makes buildCriteriaList drop that criterion. The gendered
        // variants are chosen only on an exact match with "M", so any other value takes the
        // default label.
        return when(key) {
            "gender_identity" -> ProfileFieldResIds.genderIdentity
            "astrological_sign" -> ProfileFieldResIds.astrologicalSign
            "age" -> ProfileFieldResIds.age
            "attraction" -> if (gender == "M") ProfileFieldResIds.attractionMale else ProfileFieldResIds.attraction
            "body_shape" -> ProfileFieldResIds.bodyShape
            "imperfection" -> ProfileFieldResIds.imperfection
            "children_wish" -> if (gender == "M") ProfileFieldResIds.childrenWishMale else ProfileFieldResIds.childrenWish
            "ethnicity" -> ProfileFieldResIds.ethnicity
            "eyes" -> ProfileFieldResIds.eyes
            "food_habit" -> if (gender == "M") ProfileFieldResIds.foodHabitMale else ProfileFieldResIds.foodHabit
            "hair_color" -> ProfileFieldResIds.hairColor
            "hair_style" -> ProfileFieldResIds.hairStyle
            "has_children" -> if (gender == "M") ProfileFieldResIds.hasChildrenMale else ProfileFieldResIds.hasChildren
            "height" -> ProfileFieldResIds.height
            "weight" -> ProfileFieldResIds.weight
            "hobbies" -> ProfileFieldResIds.hobbies
            "leisure" -> ProfileFieldResIds.leisure
            "movie" -> ProfileFieldResIds.movie
            "music" -> ProfileFieldResIds.music
            "sports" -> ProfileFieldResIds.sports
            "studies" -> ProfileFieldResIds.studies
            "income" -> ProfileFieldResIds.income
            "job" -> ProfileFieldResIds.job
            "language" -> if (gender == "M") ProfileFieldResIds.languageMale else ProfileFieldResIds.language
            "live_with" -> if (gender == "M") ProfileFieldResIds.liveWithMale else ProfileFieldResIds.liveWith
            "look" -> ProfileFieldResIds.look
            "marriage" -> if (gender == "M") ProfileFieldResIds.marriageMale else ProfileFieldResIds.marriage
            "nationality" -> ProfileFieldResIds.nationality
            "pet" -> ProfileFieldResIds.pet
            "religion" -> ProfileFieldResIds.religion
            "religion_behaviour" -> ProfileFieldResIds.religionBehaviour
            "romantic" -> if (gender == "M") ProfileFieldResIds.romanticMale else ProfileFieldResIds.romantic
            "smoker" -> if (gender == "M") ProfileFieldResIds.smokerMale else ProfileFieldResIds.smoker
            "temper" -> ProfileFieldResIds.temper
            "vaccine_status" -> if (gender == "M") ProfileFieldResIds.vaccineStatusMale else ProfileFieldResIds.vaccineStatus
            "marital_status" -> ProfileFieldResIds.maritalStatus
            "living_style" -> ProfileFieldResIds.livingStyle
            else -> null
        }?.let { resources.getString(it) }
    }

    /**
     * Consulted only for criteria without an edited value; any key not listed, including an
     * unknown one, falls to multi.
     */
    private fun answerType(key: String): String {
        return when (key) {
            "astrological_sign",
            "gender_identity",
            "vaccine_status",
            "studies",
            "has_children",
            "religion",
            "religion_behaviour" ->
                ANSWER_TYPE_SINGLE
            "height",
            "weight",
            "age" -> ANSWER_TYPE_RANGE
            else -> ANSWER_TYPE_MULTI
        }
    }

    /**
     * These strings are compared only by answerType and the when in buildCriteriaList.
     */
    companion object {
        private const val ANSWER_TYPE_SINGLE = "single"
        private const val ANSWER_TYPE_RANGE = "range"
        private const val ANSWER_TYPE_MULTI = "multi"
    }
}
