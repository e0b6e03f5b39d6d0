/*
 * Builds the data for a screen that edits a profile's referential answers. buildItemList turns the
 * user's parsed profile values and the referential catalog of allowed values into Option entries.
 * It then adds an undefined option for every remaining catalog key that has a label. format splits
 * those options by whether their key is in the SearchListSource's history list or its items list
 * and sorts each group by position in that list. It also fills a title with the defined count and
 * the total count.
 */
package net.jalvivia.android.app.format

import android.content.res.Resources
import net.jalvivia.android.app.firstLetter
import net.jalvivia.android.app.parse.EditProfileRefList
import net.jalvivia.android.criteria.presentation.formatCriteriaValue
import net.jalvivia.android.search.SearchListSource
import net.jalvivia.android.user.edit.profile.R

/**
 * resources supplies the label strings and the title template; profileAnswersFactory's history and
 * items lists decide which group each option joins and its order.
 */
class ProfileRefListFormatterImpl(
    val resources: Resources,
    val profileAnswersFactory: SearchListSource
) : CriteriaFormatter {


    override fun format(
        kvk: String,
        profileReferentialList: Map<String, Map<Int, String>>,
        editProfileRefList: EditProfileRefList
    ): ProfileRefListViewData {


        val items = buildItemList(
            kvk = kvk,
            profileReferentialList = profileReferentialList,
            profileValues = editProfileRefList.profileValues
        )

        // Keys in neither list are dropped from every group and from both title counts.
        val undefinedLessImportantItems = items
            .filter { it.key in profileAnswersFactory.history }
            .filter { !it.defined }
            .sortedBy(this::otherAnswerIndex)
            .toMutableList()

        val definedItems = items
            .filter { it.key in profileAnswersFactory.history }
            .filter { it.defined }
            .sortedBy(this::otherAnswerIndex)
            .toMutableList()

        // These are appended after the defined history options, so the history entries come first
        // in the defined list.
        val specificCriteriaDefinedItems = items
            .filter { it.key in profileAnswersFactory.items }
            .filter { it.defined }
            .sortedBy(this::answerIndex)

        // Worked example: 3 defined history options plus 2 defined items options give a size of 5;
        // with 4 undefined history and 1 undefined items option the title receives 5 and 10.
        definedItems.addAll(specificCriteriaDefinedItems)

        // definedItems already holds both defined groups after the append, so each placeholder
        // counts every criterion once.
        val title = String.format(
            resources.getString(R.string.edit_profile_ref_list_title),
            definedItems.size,
            definedItems.size + undefinedLessImportantItems.size + items.filter {
                it.key in profileAnswersFactory.items
            }.filter { !it.defined }.size
        )

        // Undefined items-list options are recomputed here with the same filter that the title
        // count uses.
        return ProfileRefListViewData(
            profileRefListTitle = title,
            profileRefListDefinedViewData = definedItems,
            profileRefListUndefinedViewData = undefinedLessImportantItems,
            profileLessImportantUndefinedRefListViewData = items.filter { it.key in profileAnswersFactory.items }
                .filter { !it.defined }
                .sortedBy(this::answerIndex)
        )
    }


    /**
     * indexOf returns -1 for a missing key, but the callers only sort options already filtered to
     * keys present in the list.
     */
    private fun answerIndex(item: Option) = profileAnswersFactory.items.indexOf(item.key)

    private fun otherAnswerIndex(item: Option) = profileAnswersFactory.history.indexOf(item.key)

    fun buildItemList(
        kvk: String,
        profileReferentialList: Map<String, Map<Int, String>>,
        profileValues: Map<String, EditProfileRefList.ParsedValue>
    ): List<Option> {
        val items = mutableListOf<Option>()

        // Options follow profileValues iteration order; a key that has no catalog entry or no
        // label is skipped.
        for ((profileRef, parsedValue) in profileValues) {
            val values = profileReferentialList[profileRef] ?: continue
            val title = resolveLabel(kvk.firstLetter, profileRef) ?: continue

            // Across all three shapes, id 0 means unset: it is removed from allValues and does not
            // count toward defined.
            val option = when (parsedValue) {
                is EditProfileRefList.ParsedValue.Simple -> Option.Simple(
                    key = profileRef,
                    title = title,
                    iconId = null,
                    allValues = (if (profileRef == "height") {
                        values.filter { it.key != 0 }.mapValues {
                            it.value.formatCriteriaValue()
                        }
                    } else {
                        values.filter { it.key != 0 }
                    }),
                    defined = parsedValue.id != 0,
                    selectedValue = FilterValue.SingleId(parsedValue.id)
                )

                is EditProfileRefList.ParsedValue.Multi -> Option.Multi(
                    key = profileRef,
                    title = title,
                    iconId = null,
                    allValues = values.filter { it.key != 0 },
                    defined = parsedValue.ids.any { it != 0 },
                    selectedValues = FilterValue.IdList(parsedValue.ids)
                )

                is EditProfileRefList.ParsedValue.Range -> Option.Range(
                    key = profileRef,
                    title = title,
                    iconId = null,
                    allValues = values.filter { it.key != 0 },
                    defined = parsedValue.min != 0 && parsedValue.max != 0,
                    selectedValues = FilterValue.IntRange(parsedValue.min, parsedValue.max)
                )
            }

            items += option
        }

        // Referential entries without a profile value are added as undefined options
        for (profileRef in profileReferentialList.keys) {
            // profileValues keys are unique and are skipped here, so each key yields at most one
            // option.
            if (items.any { it.key == profileRef }) continue
            val values = profileReferentialList[profileRef] ?: continue
            val title = resolveLabel(kvk.firstLetter, profileRef) ?: continue

            // With no parsed value, the shape comes from getSelectionType, so no Range option is
            // created here; SingleId(-1) and an empty IdList stand for no selection.
            val option: Option = if (getSelectionType(profileRef) == "single") {
                Option.Simple(
                    key = profileRef,
                    title = title,
                    iconId = null,
                    allValues = values.filter { it.key != 0 },
                    defined = false,
                    selectedValue = FilterValue.SingleId(-1)
                )
            } else {
                Option.Multi(
                    key = profileRef,
                    title = title,
                    iconId = null,
                    allValues = values.filter { it.key != 0 },
                    defined = false,
                    selectedValues = FilterValue.IdList(emptyList())
                )
            }
            items += option
        }

        return items
    }

    /**
     * Only the listed keys are multi-select; every other key, including unknown ones, falls to
     * single.
     */
    fun getSelectionType(profileRef: String): String {
        return when (profileRef) {
            "language",
            "sports",
            "ethnicity",
            "pet",
            "leisure",
            "movie",
            "music",
            "hobbies" -> "multi"
            else -> "single"
        }
    }

    /**
     * Returns null for any key not listed, which makes buildItemList skip that key. sex receives
     * kvk.firstLetter and matters only for vaccine_status, where "M" picks the male label and any
     * other value picks the female one.
     */
    fun resolveLabel(
        sex: String,
        profileRef: String
    ): String? {
        val resId = when (profileRef) {
            "studies" -> R.string.profile_studies_label
            "language" -> R.string.profile_language_label
            "income" -> R.string.profile_income_label
            "sports" -> R.string.profile_sports_label
            "temper" -> R.string.profile_temper_label
            "ethnicity" -> R.string.profile_ethnicity_label
            "weight" -> R.string.profile_weight_label
            "religion" -> R.string.profile_religion_label
            "romantic" -> R.string.profile_romantic_label
            "religion_behaviour" -> R.string.profile_religion_behaviour_label
            "imperfection" -> R.string.profile_imperfection_label
            "food_habit" -> R.string.profile_food_habit_label
            "job" -> R.string.profile_job_label
            "pet" -> R.string.profile_pet_label
            "eyes" -> R.string.profile_eyes_label
            "look" -> R.string.profile_look_label
            "leisure" -> R.string.profile_leisure_label
            "nationality" -> R.string.profile_nationality_label
            "movie" -> R.string.profile_movie_label
            "music" -> R.string.profile_music_label
            "attraction" -> R.string.profile_attraction_label
            "body_shape" -> R.string.profile_body_shape_label
            "marriage" -> R.string.profile_marriage_label
            "marital_status" -> R.string.profile_marital_status_label
            "live_with" -> R.string.profile_live_with_label
            "hair_color" -> R.string.profile_hair_color_label
            "hair_style" -> R.string.profile_hair_style_label
            "hobbies" -> R.string.profile_hobbies_label
            "gender_identity" -> R.string.profile_gender_identity_label
            "living_style" -> R.string.profile_living_style_label
            "vaccine_status" -> if (sex == "M") R.string.profile_vaccine_status_male_label else R.string.profile_vaccine_status_female_label
            "astrological_sign" -> R.string.profile_astrological_sign_label
            else -> null
        }

        // getString is called only when a resource id was found.
        return resId?.let(resources::getString)
    }

    companion object
}
