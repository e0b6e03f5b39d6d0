/*
 * Enumerates the profile criteria by their API key strings, with a reverse lookup from key to
 * entry.
 */
package net.jalvivia.android.common.reflist

enum class ReferentialKey(val apiKey: String) {
    HAS_CHILDREN("has_children"),
    CHILDREN_WISH("children_wish"),
    MARITAL_STATUS("marital_status"),
    GENDER_IDENTITY("gender_identity"),
    SMOKER("smoker"),
    ETHNICITY("ethnicity"),
    STUDIES("studies"),
    IMPERFECTION("imperfection"),
    MARRIAGE("marriage"),
    RELATION_TYPE("relation_type"),
    BODY_SHAPE("body_shape"),
    LOOK("look"),
    EYES("eyes"),
    HAIR_STYLE("hair_style"),
    HAIR_COLOR("hair_color"),
    HEIGHT("height"),
    WEIGHT("weight"),
    ROMANTIC("romantic"),
    ATTRACTION("attraction"),
    TEMPER("temper"),
    FOOD_HABIT("food_habit"),
    LIVING_STYLE("living_style"),
    LIVE_WITH("live_with"),
    NATIONALITY("nationality"),
    LANGUAGE("language"),
    PET("pet"),
    JOB("job"),
    INCOME("income"),
    RELIGION("religion"),
    RELIGION_BEHAVIOUR("religion_behaviour"),
    MUSIC("music"),
    MOVIE("movie"),
    HOBBIES("hobbies"),
    LEISURE("leisure"),
    SPORTS("sports"),
    AGE("age"),
    /**
     * No SearchCriterion maps to this entry through toKey.
     */
    ASTROLOGICAL_SIGN("astrological_sign");

    companion object {
        /**
         * Linear, exact and case-sensitive match over all entries. An unknown key gives null, and
         * so does "vaccine_status", which SearchCriterion.toKey produces but no entry here
         * carries.
         */
        fun fromApiKey(context: String): ReferentialKey? {
            return values().find { it.apiKey == context }
        }
    }
}
