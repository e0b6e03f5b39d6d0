/*
 * Maps each search criterion to its API key string; apart from vaccine_status, the strings equal
 * ReferentialKey.apiKey values.
 */
package net.jalvivia.android.common.reflist

import net.jalvivia.android.search.SearchCriterion

/**
 * Used as an expression with no else branch, this when must cover every SearchCriterion, so adding
 * a criterion fails to compile until it gets a key here.
 */
fun SearchCriterion.toKey(): String = when (this) {
    SearchCriterion.HAS_CHILDREN -> "has_children"
    SearchCriterion.GENDER_IDENTITY -> "gender_identity"
    SearchCriterion.CHILDREN_WISH -> "children_wish"
    // No ReferentialKey carries this key, so ReferentialKey.fromApiKey returns null for it.
    SearchCriterion.VACCINE_STATUS -> "vaccine_status"
    SearchCriterion.MARITAL_STATUS -> "marital_status"
    SearchCriterion.SMOKER -> "smoker"
    SearchCriterion.ETHNICITY -> "ethnicity"
    SearchCriterion.STUDIES -> "studies"
    SearchCriterion.IMPERFECTION -> "imperfection"
    SearchCriterion.MARRIAGE -> "marriage"
    SearchCriterion.RELATION_TYPE -> "relation_type"
    SearchCriterion.BODY_SHAPE -> "body_shape"
    SearchCriterion.LOOK -> "look"
    SearchCriterion.EYES -> "eyes"
    SearchCriterion.HAIR_STYLE -> "hair_style"
    SearchCriterion.HAIR_COLOR -> "hair_color"
    SearchCriterion.HEIGHT -> "height"
    SearchCriterion.WEIGHT -> "weight"
    SearchCriterion.ROMANTIC -> "romantic"
    SearchCriterion.ATTRACTION -> "attraction"
    SearchCriterion.TEMPER -> "temper"
    SearchCriterion.FOOD_HABIT -> "food_habit"
    SearchCriterion.LIVING_STYLE -> "living_style"
    SearchCriterion.LIVE_WITH -> "live_with"
    SearchCriterion.NATIONALITY -> "nationality"
    SearchCriterion.LANGUAGE -> "language"
    SearchCriterion.PET -> "pet"
    SearchCriterion.JOB -> "job"
    SearchCriterion.INCOME -> "income"
    SearchCriterion.RELIGION -> "religion"
    SearchCriterion.RELIGION_BEHAVIOUR -> "religion_behaviour"
    SearchCriterion.MUSIC -> "music"
    SearchCriterion.MOVIE -> "movie"
    SearchCriterion.HOBBIES -> "hobbies"
    SearchCriterion.LEISURE -> "leisure"
    SearchCriterion.SPORTS -> "sports"
    // With no astrological_sign case, ReferentialKey.ASTROLOGICAL_SIGN cannot be reached from a
    // search criterion through this function.
    SearchCriterion.AGE -> "age"
}
