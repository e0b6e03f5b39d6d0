/*
 * Turns member data into ordered lists of ReferentialItem entries. Each field is paired with a
 * title string resource, the matching option list from a ReferentialList and that field's
 * ReferentialKey api key, and the pair is handed to the injected ReferentialItemFactory. The
 * profile, personal and lifestyle builders read a Profile by literal key. The search builder reads
 * a Search and also creates range items. The similarity builder is driven by a list of Similarity
 * records rather than a fixed field order. Every builder keeps what the factory returns in
 * argument or input order and drops null results, and the class keeps nothing but the factory
 * between calls.
 */
package net.jalvivia.android.common.reflist

import net.jalvivia.android.api.xl.models.apixl.common.IdText
import net.jalvivia.android.api.xl.models.apixl.members.Profile
import net.jalvivia.android.api.xl.models.apixl.members.ProfileItemModel
import net.jalvivia.android.api.xl.models.apixl.members.Search
import net.jalvivia.android.api.xl.models.apixl.members.SearchRangeModel
import net.jalvivia.android.api.xl.models.similarities.Similarity
import net.jalvivia.android.common.reflist.model.ReferentialList

/**
 * Implements ReferentialListBuilder on top of referentialItemTransformer, which creates every
 * item. This class only decides which fields appear, in what order, and with which title and
 * option list. Each createChoiceItem call lines up four things for one field: a title resource, a
 * ProfileItemModel wrapping the member's current value, that field's option list from
 * ReferentialList, and its api key from ReferentialKey. A new entry has to keep all four pointing
 * at the same field, because nothing here checks that the literal key string, the list and the
 * enum agree.
 */
class ReferentialItemsMapper(val referentialItemTransformer: ReferentialItemFactory): ReferentialListBuilder {

    /**
     * [Profile] Items
     */
    override fun buildProfileItems(profile: Profile, referentialListsItem: ReferentialList): List<ReferentialItem> {
        // Builds six choice items in this order: relation type, height, smoker, studies, children
        // wish and has children. Each string passed to getProfileItem must match the key the
        // Profile uses for that field. The api key is taken separately from ReferentialKey, so
        // renaming one does not rename the other. listOfNotNull drops any null the factory
        // returns, so the result can hold fewer than six items, or none at all.
        return listOfNotNull(
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_relation_type,
                modelSrc = ProfileItemModel(profile.getProfileItem("relation_type")),
                list = referentialListsItem.relationType,
                apiKey = ReferentialKey.RELATION_TYPE.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_height,
                modelSrc = ProfileItemModel(profile.getProfileItem("height")),
                list = referentialListsItem.height,
                apiKey = ReferentialKey.HEIGHT.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_smoker,
                modelSrc = ProfileItemModel(profile.getProfileItem("smoker")),
                list = referentialListsItem.smoker,
                apiKey = ReferentialKey.SMOKER.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_studies,
                modelSrc = ProfileItemModel(profile.getProfileItem("studies")),
                list = referentialListsItem.studies,
                apiKey = ReferentialKey.STUDIES.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_children_wish,
                modelSrc = ProfileItemModel(profile.getProfileItem("children_wish")),
                list = referentialListsItem.childrenWish,
                apiKey = ReferentialKey.CHILDREN_WISH.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_has_children,
                modelSrc = ProfileItemModel(profile.getProfileItem("has_children")),
                list = referentialListsItem.hasChildren,
                apiKey = ReferentialKey.HAS_CHILDREN.apiKey)
        )
    }

    /**
     * Personal Items
     */
    override fun buildPersonalItems(profile: Profile, referentialListsItem: ReferentialList): List<ReferentialItem> {
        // Builds the five interest entries (hobbies, sports, leisure, movie, music) with the same
        // pattern as buildProfileItems. The Profile keys for hobbies and sports are plural, but
        // their titles are the singular ref_l_hobby and ref_l_sport. Search by the key string, not
        // the title name, when looking for an entry. Result order is argument order, minus any
        // null the factory returns.
        return listOfNotNull(
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_hobby,
                modelSrc = ProfileItemModel(profile.getProfileItem("hobbies")),
                list = referentialListsItem.hobbies,
                apiKey = ReferentialKey.HOBBIES.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_sport,
                modelSrc = ProfileItemModel(profile.getProfileItem("sports")),
                list = referentialListsItem.sports,
                apiKey = ReferentialKey.SPORTS.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_leisure,
                modelSrc = ProfileItemModel(profile.getProfileItem("leisure")),
                list = referentialListsItem.leisure,
                apiKey = ReferentialKey.LEISURE.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_movie,
                modelSrc = ProfileItemModel(profile.getProfileItem("movie")),
                list = referentialListsItem.movie,
                apiKey = ReferentialKey.MOVIE.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_music,
                modelSrc = ProfileItemModel(profile.getProfileItem("music")),
                list = referentialListsItem.music,
                apiKey = ReferentialKey.MUSIC.apiKey)
        )
    }

    /**
     * Life Style Items
     */
    override fun buildLifestyleItems(profile: Profile, referentialListsItem: ReferentialList): List<ReferentialItem> {
        // Builds the long lifestyle list from marital status through imperfection. It then appends
        // hobbies, sports, leisure, movie and music with exactly the arguments buildPersonalItems
        // uses. Three entries pair a key with a differently named title: eyes with
        // ref_l_eye_color, food_habit with ref_l_food_style, and religion_behaviour with
        // ref_l_religion_belief. gender_identity appears here but has no branch in
        // buildSimilarityItems, so it never comes out of that builder. Result order follows the
        // arguments, and nulls from the factory are dropped.
        return listOfNotNull(
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_marital_status,
                modelSrc = ProfileItemModel(profile.getProfileItem("marital_status")),
                list = referentialListsItem.maritalStatus,
                apiKey = ReferentialKey.MARITAL_STATUS.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_gender_identity,
                modelSrc = ProfileItemModel(profile.getProfileItem("gender_identity")),
                list = referentialListsItem.genderIdentity,
                apiKey = ReferentialKey.GENDER_IDENTITY.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_marriage,
                modelSrc = ProfileItemModel(profile.getProfileItem("marriage")),
                list = referentialListsItem.marriage,
                apiKey = ReferentialKey.MARRIAGE.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_astrological_sign,
                modelSrc = ProfileItemModel(profile.getProfileItem("astrological_sign")),
                list = referentialListsItem.astrologicalSign,
                apiKey = ReferentialKey.ASTROLOGICAL_SIGN.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_language,
                modelSrc = ProfileItemModel(profile.getProfileItem("language")),
                list = referentialListsItem.language,
                apiKey = ReferentialKey.LANGUAGE.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_hair_style,
                modelSrc = ProfileItemModel(profile.getProfileItem("hair_style")),
                list = referentialListsItem.hairStyle,
                apiKey = ReferentialKey.HAIR_STYLE.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_hair_color,
                modelSrc = ProfileItemModel(profile.getProfileItem("hair_color")),
                list = referentialListsItem.hairColor,
                apiKey = ReferentialKey.HAIR_COLOR.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_eye_color,
                modelSrc = ProfileItemModel(profile.getProfileItem("eyes")),
                list = referentialListsItem.eyes,
                apiKey = ReferentialKey.EYES.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_look,
                modelSrc = ProfileItemModel(profile.getProfileItem("look")),
                list = referentialListsItem.look,
                apiKey = ReferentialKey.LOOK.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_weight,
                modelSrc = ProfileItemModel(profile.getProfileItem("weight")),
                list = referentialListsItem.weight,
                apiKey = ReferentialKey.WEIGHT.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_ethnicity,
                modelSrc = ProfileItemModel(profile.getProfileItem("ethnicity")),
                list = referentialListsItem.ethnicity,
                apiKey = ReferentialKey.ETHNICITY.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_nationality,
                modelSrc = ProfileItemModel(profile.getProfileItem("nationality")),
                list = referentialListsItem.nationality,
                apiKey = ReferentialKey.NATIONALITY.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_live_with,
                modelSrc = ProfileItemModel(profile.getProfileItem("live_with")),
                list = referentialListsItem.liveWith,
                apiKey = ReferentialKey.LIVE_WITH.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_job,
                modelSrc = ProfileItemModel(profile.getProfileItem("job")),
                list = referentialListsItem.job,
                apiKey = ReferentialKey.JOB.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_income,
                modelSrc = ProfileItemModel(profile.getProfileItem("income")),
                list = referentialListsItem.income,
                apiKey = ReferentialKey.INCOME.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_religion,
                modelSrc = ProfileItemModel(profile.getProfileItem("religion")),
                list = referentialListsItem.religion,
                apiKey = ReferentialKey.RELIGION.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_religion_belief,
                modelSrc = ProfileItemModel(profile.getProfileItem("religion_behaviour")),
                list = referentialListsItem.religionBehaviour,
                apiKey = ReferentialKey.RELIGION_BEHAVIOUR.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_food_style,
                modelSrc = ProfileItemModel(profile.getProfileItem("food_habit")),
                list = referentialListsItem.foodHabit,
                apiKey = ReferentialKey.FOOD_HABIT.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_living_style,
                modelSrc = ProfileItemModel(profile.getProfileItem("living_style")),
                list = referentialListsItem.livingStyle,
                apiKey = ReferentialKey.LIVING_STYLE.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_pet,
                modelSrc = ProfileItemModel(profile.getProfileItem("pet")),
                list = referentialListsItem.pet,
                apiKey = ReferentialKey.PET.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_temper,
                modelSrc = ProfileItemModel(profile.getProfileItem("temper")),
                list = referentialListsItem.temper,
                apiKey = ReferentialKey.TEMPER.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_romantic,
                modelSrc = ProfileItemModel(profile.getProfileItem("romantic")),
                list = referentialListsItem.romantic,
                apiKey = ReferentialKey.ROMANTIC.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_attraction,
                modelSrc = ProfileItemModel(profile.getProfileItem("attraction")),
                list = referentialListsItem.attraction,
                apiKey = ReferentialKey.ATTRACTION.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_imperfection,
                modelSrc = ProfileItemModel(profile.getProfileItem("imperfection")),
                list = referentialListsItem.imperfection,
                apiKey = ReferentialKey.IMPERFECTION.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_hobby,
                modelSrc = ProfileItemModel(profile.getProfileItem("hobbies")),
                list = referentialListsItem.hobbies,
                apiKey = ReferentialKey.HOBBIES.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_sport,
                modelSrc = ProfileItemModel(profile.getProfileItem("sports")),
                list = referentialListsItem.sports,
                apiKey = ReferentialKey.SPORTS.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_leisure,
                modelSrc = ProfileItemModel(profile.getProfileItem("leisure")),
                list = referentialListsItem.leisure,
                apiKey = ReferentialKey.LEISURE.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_movie,
                modelSrc = ProfileItemModel(profile.getProfileItem("movie")),
                list = referentialListsItem.movie,
                apiKey = ReferentialKey.MOVIE.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.ref_l_music,
                modelSrc = ProfileItemModel(profile.getProfileItem("music")),
                list = referentialListsItem.music,
                apiKey = ReferentialKey.MUSIC.apiKey)
        )
    }

    /**
     * [Similarity] Items
     */
    override fun buildSimilarityItems(list: List<Similarity>, referentialListsItem: ReferentialList): List<ReferentialItem> =

            list.map {
                // Adapts each Similarity to the ProfileItemModel shape that createChoiceItem
                // takes, so similarity items go through the same factory path as profile fields.
                // context carries the similarity's key and is read back below to choose the field.
                // It therefore has to be in the string form that ReferentialKey.fromApiKey
                // understands.
                ProfileItemModel().also { p ->
                    p.context = it.key
                    // Each value id becomes an IdText with only its id assigned; text keeps
                    // whatever default IdText has. A null values list becomes an empty list, so
                    // the similarity is not dropped here and still reaches the when below. For
                    // example, a Similarity with two ids yields a model whose values list holds
                    // two IdText entries with those ids, in the same order.
                    p.values = it.values.orEmpty().map { id ->
                        IdText().also { t -> t.id = id }
                    }
                }
            }.mapNotNull {
                    // The field is chosen from the Similarity key stored in context, not from the
                    // position in the list. Converting that string to a ReferentialKey is left
                    // entirely to fromApiKey, so any result that is not one of the branches below
                    // ends in else.
                    val key = ReferentialKey.fromApiKey(it.context)
                    // Has one branch per supported field, each repeating the title and option list
                    // the profile builders use for that field. Keys without a branch, such as AGE
                    // and GENDER_IDENTITY, give null, and mapNotNull removes them along with any
                    // null from the factory. Result order follows the input list, not a fixed
                    // order. Example: input keyed smoker, age, pet, if fromApiKey gives SMOKER,
                    // AGE and PET, produces two items, smoker then pet.
                    when(key) {
                        // Each branch passes the adapted model it, the field's option list and
                        // key.apiKey. Because key.apiKey is used rather than it.context, the api
                        // key handed to the factory always comes from the enum value, not from the
                        // raw Similarity string.
                        ReferentialKey.HAS_CHILDREN -> referentialItemTransformer.createChoiceItem(R.string.ref_l_has_children, it, referentialListsItem.hasChildren, key.apiKey)
                        ReferentialKey.CHILDREN_WISH -> referentialItemTransformer.createChoiceItem(R.string.ref_l_children_wish, it, referentialListsItem.childrenWish, key.apiKey)
                        // Uses the same title and list as the marital status entry of
                        // buildLifestyleItems, so both builders describe the field the same way.
                        ReferentialKey.MARITAL_STATUS -> referentialItemTransformer.createChoiceItem(R.string.ref_l_marital_status, it, referentialListsItem.maritalStatus, key.apiKey)
                        ReferentialKey.SMOKER -> referentialItemTransformer.createChoiceItem(R.string.ref_l_smoker, it, referentialListsItem.smoker, key.apiKey)
                        ReferentialKey.ETHNICITY -> referentialItemTransformer.createChoiceItem(R.string.ref_l_ethnicity, it, referentialListsItem.ethnicity, key.apiKey)
                        ReferentialKey.STUDIES -> referentialItemTransformer.createChoiceItem(R.string.ref_l_studies, it, referentialListsItem.studies, key.apiKey)
                        ReferentialKey.IMPERFECTION -> referentialItemTransformer.createChoiceItem(R.string.ref_l_imperfection, it, referentialListsItem.imperfection, key.apiKey)
                        ReferentialKey.MARRIAGE -> referentialItemTransformer.createChoiceItem(R.string.ref_l_marriage, it, referentialListsItem.marriage, key.apiKey)
                        ReferentialKey.RELATION_TYPE -> referentialItemTransformer.createChoiceItem(R.string.ref_l_relation_type, it, referentialListsItem.relationType, key.apiKey)
                        ReferentialKey.LOOK -> referentialItemTransformer.createChoiceItem(R.string.ref_l_look, it, referentialListsItem.look, key.apiKey)
                        // EYES pairs with the eye colour title and referentialListsItem.eyes, the
                        // same pairing as in buildLifestyleItems.
                        ReferentialKey.EYES -> referentialItemTransformer.createChoiceItem(R.string.ref_l_eye_color, it, referentialListsItem.eyes, key.apiKey)
                        ReferentialKey.HAIR_STYLE -> referentialItemTransformer.createChoiceItem(R.string.ref_l_hair_style, it, referentialListsItem.hairStyle, key.apiKey)
                        ReferentialKey.HAIR_COLOR -> referentialItemTransformer.createChoiceItem(R.string.ref_l_hair_color, it, referentialListsItem.hairColor, key.apiKey)
                        // HEIGHT is a choice item here, backed by referentialListsItem.height,
                        // whereas buildSearchItems treats height as a range. A height similarity
                        // therefore carries option ids, not from and to bounds.
                        ReferentialKey.HEIGHT -> referentialItemTransformer.createChoiceItem(R.string.ref_l_height, it, referentialListsItem.height, key.apiKey)
                        // WEIGHT is likewise a choice over referentialListsItem.weight here, but a
                        // range item in buildSearchItems.
                        ReferentialKey.WEIGHT -> referentialItemTransformer.createChoiceItem(R.string.ref_l_weight, it, referentialListsItem.weight, key.apiKey)
                        // ROMANTIC and ATTRACTION use the single ref_l_ titles here; only
                        // buildSearchItems switches their titles on isMale.
                        ReferentialKey.ROMANTIC -> referentialItemTransformer.createChoiceItem(R.string.ref_l_romantic, it, referentialListsItem.romantic, key.apiKey)
                        ReferentialKey.ATTRACTION -> referentialItemTransformer.createChoiceItem(R.string.ref_l_attraction, it, referentialListsItem.attraction, key.apiKey)
                        ReferentialKey.TEMPER -> referentialItemTransformer.createChoiceItem(R.string.ref_l_temper, it, referentialListsItem.temper, key.apiKey)
                        // FOOD_HABIT uses the food style title, the same pairing as in the
                        // lifestyle builder.
                        ReferentialKey.FOOD_HABIT -> referentialItemTransformer.createChoiceItem(R.string.ref_l_food_style, it, referentialListsItem.foodHabit, key.apiKey)
                        ReferentialKey.LIVING_STYLE -> referentialItemTransformer.createChoiceItem(R.string.ref_l_living_style, it, referentialListsItem.livingStyle, key.apiKey)
                        ReferentialKey.LIVE_WITH -> referentialItemTransformer.createChoiceItem(R.string.ref_l_live_with, it, referentialListsItem.liveWith, key.apiKey)
                        ReferentialKey.NATIONALITY -> referentialItemTransformer.createChoiceItem(R.string.ref_l_nationality, it, referentialListsItem.nationality, key.apiKey)
                        // LANGUAGE has one title here, whereas in buildSearchItems its title
                        // depends on isMale.
                        ReferentialKey.LANGUAGE -> referentialItemTransformer.createChoiceItem(R.string.ref_l_language, it, referentialListsItem.language, key.apiKey)
                        ReferentialKey.PET -> referentialItemTransformer.createChoiceItem(R.string.ref_l_pet, it, referentialListsItem.pet, key.apiKey)
                        ReferentialKey.JOB -> referentialItemTransformer.createChoiceItem(R.string.ref_l_job, it, referentialListsItem.job, key.apiKey)
                        ReferentialKey.INCOME -> referentialItemTransformer.createChoiceItem(R.string.ref_l_income, it, referentialListsItem.income, key.apiKey)
                        ReferentialKey.RELIGION -> referentialItemTransformer.createChoiceItem(R.string.ref_l_religion, it, referentialListsItem.religion, key.apiKey)
                        // RELIGION_BEHAVIOUR uses the religion belief title, matching
                        // buildLifestyleItems.
                        ReferentialKey.RELIGION_BEHAVIOUR -> referentialItemTransformer.createChoiceItem(R.string.ref_l_religion_belief, it, referentialListsItem.religionBehaviour, key.apiKey)
                        ReferentialKey.MUSIC -> referentialItemTransformer.createChoiceItem(R.string.ref_l_music, it, referentialListsItem.music, key.apiKey)
                        ReferentialKey.MOVIE -> referentialItemTransformer.createChoiceItem(R.string.ref_l_movie, it, referentialListsItem.movie, key.apiKey)
                        // HOBBIES uses the singular ref_l_hobby title with the plural hobbies
                        // list, as in buildPersonalItems.
                        ReferentialKey.HOBBIES -> referentialItemTransformer.createChoiceItem(R.string.ref_l_hobby, it, referentialListsItem.hobbies, key.apiKey)
                        ReferentialKey.LEISURE -> referentialItemTransformer.createChoiceItem(R.string.ref_l_leisure, it, referentialListsItem.leisure, key.apiKey)
                        // SPORTS is the last supported key. A field added to similarity lists
                        // needs its own branch here; otherwise it falls to else and is dropped
                        // without error.
                        ReferentialKey.SPORTS -> referentialItemTransformer.createChoiceItem(R.string.ref_l_sport, it, referentialListsItem.sports, key.apiKey)
                        else -> null
                    }
                }

    /**
     * [Search] Items
     */
    override fun buildSearchItems(search: Search, referentialListsItem: ReferentialList, isMale: Boolean): List<ReferentialItem> {
        // Builds the search criteria list in five groups, marked by the inline comments. Age,
        // height and weight are range items, read through getSearchRange and given separate from
        // and to titles. Every other field is a choice item read through getSearchItem. Where a
        // title depends on isMale, true selects the search_title_f_ variant and false the
        // search_title_m_ variant. Result order follows the arguments, with factory nulls dropped.
        // Unlike buildLifestyleItems, this list has no gender_identity or imperfection entry.
        return listOfNotNull(
            // Intrinsics
            referentialItemTransformer.createRangeItem(
                titleFromResId = R.string.search_title_age_from,
                titleToResId = R.string.search_title_age_to,
                modelSrc = SearchRangeModel(search.getSearchRange("age")),
                apiKey = ReferentialKey.AGE.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_marital_status,
                modelSrc = ProfileItemModel(search.getSearchItem("marital_status")),
                list = referentialListsItem.maritalStatus,
                apiKey = ReferentialKey.MARITAL_STATUS.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = if (isMale) R.string.search_title_f_has_children else R.string.search_title_m_has_children,
                modelSrc = ProfileItemModel(search.getSearchItem("has_children")),
                list = referentialListsItem.hasChildren,
                apiKey = ReferentialKey.HAS_CHILDREN.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = if (isMale) R.string.search_title_f_children_wish else R.string.search_title_m_children_wish,
                modelSrc = ProfileItemModel(search.getSearchItem("children_wish")),
                list = referentialListsItem.childrenWish,
                apiKey = ReferentialKey.CHILDREN_WISH.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = if (isMale) R.string.search_title_f_marriage else R.string.search_title_m_marriage,
                modelSrc = ProfileItemModel(search.getSearchItem("marriage")),
                list = referentialListsItem.marriage,
                apiKey = ReferentialKey.MARRIAGE.apiKey),
            referentialItemTransformer.createRangeItem(
                titleFromResId = R.string.search_title_height_from,
                titleToResId = R.string.search_title_height_to,
                modelSrc = SearchRangeModel(search.getSearchRange("height")),
                apiKey = ReferentialKey.HEIGHT.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = if (isMale) R.string.search_title_f_smoker else R.string.search_title_m_smoker,
                modelSrc = ProfileItemModel(search.getSearchItem("smoker")),
                list = referentialListsItem.smoker,
                apiKey = ReferentialKey.SMOKER.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = if (isMale) R.string.search_title_f_language else R.string.search_title_m_language,
                modelSrc = ProfileItemModel(search.getSearchItem("language")),
                list = referentialListsItem.language,
                apiKey = ReferentialKey.LANGUAGE.apiKey),
            // Looks
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_hair_style,
                modelSrc = ProfileItemModel(search.getSearchItem("hair_style")),
                list = referentialListsItem.hairStyle,
                apiKey = ReferentialKey.HAIR_STYLE.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_hair_color,
                modelSrc = ProfileItemModel(search.getSearchItem("hair_color")),
                list = referentialListsItem.hairColor,
                apiKey = ReferentialKey.HAIR_COLOR.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_eye_color,
                modelSrc = ProfileItemModel(search.getSearchItem("eyes")),
                list = referentialListsItem.eyes,
                apiKey = ReferentialKey.EYES.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_look,
                modelSrc = ProfileItemModel(search.getSearchItem("look")),
                list = referentialListsItem.look,
                apiKey = ReferentialKey.LOOK.apiKey),
            referentialItemTransformer.createRangeItem(
                titleFromResId = R.string.search_title_weight_from,
                titleToResId = R.string.search_title_weight_to,
                modelSrc = SearchRangeModel(search.getSearchRange("weight")),
                apiKey = ReferentialKey.WEIGHT.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_ethnicity,
                modelSrc = ProfileItemModel(search.getSearchItem("ethnicity")),
                list = referentialListsItem.ethnicity,
                apiKey = ReferentialKey.ETHNICITY.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_nationality,
                modelSrc = ProfileItemModel(search.getSearchItem("nationality")),
                list = referentialListsItem.nationality,
                apiKey = ReferentialKey.NATIONALITY.apiKey),
            // Jobs
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_studies,
                modelSrc = ProfileItemModel(search.getSearchItem("studies")),
                list = referentialListsItem.studies,
                apiKey = ReferentialKey.STUDIES.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = if (isMale) R.string.search_title_f_live_with else R.string.search_title_m_live_with,
                modelSrc = ProfileItemModel(search.getSearchItem("live_with")),
                list = referentialListsItem.liveWith,
                apiKey = ReferentialKey.LIVE_WITH.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_job,
                modelSrc = ProfileItemModel(search.getSearchItem("job")),
                list = referentialListsItem.job,
                apiKey = ReferentialKey.JOB.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_income,
                modelSrc = ProfileItemModel(search.getSearchItem("income")),
                list = referentialListsItem.income,
                apiKey = ReferentialKey.INCOME.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_religion,
                modelSrc = ProfileItemModel(search.getSearchItem("religion")),
                list = referentialListsItem.religion,
                apiKey = ReferentialKey.RELIGION.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_religion_belief,
                modelSrc = ProfileItemModel(search.getSearchItem("religion_behaviour")),
                list = referentialListsItem.religionBehaviour,
                apiKey = ReferentialKey.RELIGION_BEHAVIOUR.apiKey),
            // Lifestyle
            referentialItemTransformer.createChoiceItem(
                titleResId = if (isMale) R.string.search_title_f_food_style else R.string.search_title_m_food_style,
                modelSrc = ProfileItemModel(search.getSearchItem("food_habit")),
                list = referentialListsItem.foodHabit,
                apiKey = ReferentialKey.FOOD_HABIT.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_living_style,
                modelSrc = ProfileItemModel(search.getSearchItem("living_style")),
                list = referentialListsItem.livingStyle,
                apiKey = ReferentialKey.LIVING_STYLE.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_pet,
                modelSrc = ProfileItemModel(search.getSearchItem("pet")),
                list = referentialListsItem.pet,
                apiKey = ReferentialKey.PET.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_temper,
                modelSrc = ProfileItemModel(search.getSearchItem("temper")),
                list = referentialListsItem.temper,
                apiKey = ReferentialKey.TEMPER.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = if (isMale) R.string.search_title_f_romantic else R.string.search_title_m_romantic,
                modelSrc = ProfileItemModel(search.getSearchItem("romantic")),
                list = referentialListsItem.romantic,
                apiKey = ReferentialKey.ROMANTIC.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = if (isMale) R.string.search_title_f_attraction else R.string.search_title_m_attraction,
                modelSrc = ProfileItemModel(search.getSearchItem("attraction")),
                list = referentialListsItem.attraction,
                apiKey = ReferentialKey.ATTRACTION.apiKey),
            // Passions
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_hobby,
                modelSrc = ProfileItemModel(search.getSearchItem("hobbies")),
                list = referentialListsItem.hobbies,
                apiKey = ReferentialKey.HOBBIES.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_sport,
                modelSrc = ProfileItemModel(search.getSearchItem("sports")),
                list = referentialListsItem.sports,
                apiKey = ReferentialKey.SPORTS.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_leisure,
                modelSrc = ProfileItemModel(search.getSearchItem("leisure")),
                list = referentialListsItem.leisure,
                apiKey = ReferentialKey.LEISURE.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_movie,
                modelSrc = ProfileItemModel(search.getSearchItem("movie")),
                list = referentialListsItem.movie,
                apiKey = ReferentialKey.MOVIE.apiKey),
            referentialItemTransformer.createChoiceItem(
                titleResId = R.string.search_title_music,
                modelSrc = ProfileItemModel(search.getSearchItem("music")),
                list = referentialListsItem.music,
                apiKey = ReferentialKey.MUSIC.apiKey)
        )
    }

}
