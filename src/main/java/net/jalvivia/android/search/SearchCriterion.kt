package net.jalvivia.android.search

/** A profile field that a search can filter on. */
enum class SearchCriterion {
    MARITAL_STATUS, LIVE_WITH, HAS_CHILDREN, CHILDREN_WISH, ETHNICITY, NATIONALITY, STUDIES, LANGUAGE, SMOKER,
    HEIGHT, WEIGHT, BODY_SHAPE, HAIR_COLOR, HAIR_STYLE, EYES, LOOK, ATTRACTION, TEMPER, HOBBIES, SPORTS
}
