/*
 * Maps a kvk and a profile field key to an Android string resource id and returns the loaded
 * string. The kvk only chooses between two key tables: one for values starting with "F" and one
 * for everything else. Both tables list the same 33 keys, and 24 of those keys resolve to the same
 * id in either table. An unknown key gives null without touching resources.
 */
package net.jalvivia.android.common.reflist

import android.content.res.Resources

/**
 * Implementation de [LabelResolver] basee sur [Resources] standard Android.
 *
 * Mapping [kvk] x [key] vers [ReferentialStringIds] -> `Resources.getString(...)`.
 *
 * La methode retourne `null` si aucun mapping n'existe.
 */
class ResourceLabelResolver(
    val resources: Resources
) : LabelResolver {

    /**
     * Nine keys resolve differently by table: language, has_children, smoker, romantic,
     * food_habit, attraction, marriage, live_with and children_wish get an F or Other variant id.
     * A key added to only one table resolves in only that kvk group.
     */
    override fun resolveLabel(kvk: String, key: String): String? {
        // The test is case-sensitive and looks only at the start of the string, so a lowercase "f"
        // or an empty kvk takes the second table. Keys that mapProfileFields reads but that are
        // not listed here, namely relation_type, imperfection, astrological_sign, vaccine_status
        // and gender_identity, give null in both branches. The key age is listed here, although
        // mapProfileFields reads no such key.
        val resId = if (kvk.startsWith("F")) {
            // kvk commencant par F
            when (key) {
                "studies" -> ReferentialStringIds.studies
                "language" -> ReferentialStringIds.languageF
                "has_children" -> ReferentialStringIds.hasChildrenF
                "height" -> ReferentialStringIds.height
                "income" -> ReferentialStringIds.income
                "smoker" -> ReferentialStringIds.smokerF
                "sports" -> ReferentialStringIds.sports
                "temper" -> ReferentialStringIds.temper
                "ethnicity" -> ReferentialStringIds.ethnicity
                "weight" -> ReferentialStringIds.weight
                "religion" -> ReferentialStringIds.religion
                "romantic" -> ReferentialStringIds.romanticF
                "religion_behaviour" -> ReferentialStringIds.religionBehaviour
                "food_habit" -> ReferentialStringIds.foodHabitF
                "age" -> ReferentialStringIds.age
                "job" -> ReferentialStringIds.job
                "pet" -> ReferentialStringIds.pet
                "eyes" -> ReferentialStringIds.eyes
                "look" -> ReferentialStringIds.look
                "leisure" -> ReferentialStringIds.leisure
                "nationality" -> ReferentialStringIds.nationality
                "movie" -> ReferentialStringIds.movie
                "music" -> ReferentialStringIds.music
                "attraction" -> ReferentialStringIds.attractionF
                "body_shape" -> ReferentialStringIds.bodyShape
                "marriage" -> ReferentialStringIds.marriageF
                "marital_status" -> ReferentialStringIds.maritalStatus
                "live_with" -> ReferentialStringIds.liveWithF
                "hair_color" -> ReferentialStringIds.hairColor
                "hair_style" -> ReferentialStringIds.hairStyle
                "hobbies" -> ReferentialStringIds.hobbies
                "children_wish" -> ReferentialStringIds.childrenWishF
                "living_style" -> ReferentialStringIds.livingStyle
                else -> null
            }
        } else {
            // autres kvk
            when (key) {
                "studies" -> ReferentialStringIds.studies
                "language" -> ReferentialStringIds.languageOther
                "has_children" -> ReferentialStringIds.hasChildrenOther
                "height" -> ReferentialStringIds.height
                "income" -> ReferentialStringIds.income
                "smoker" -> ReferentialStringIds.smokerOther
                "sports" -> ReferentialStringIds.sports
                "temper" -> ReferentialStringIds.temper
                "ethnicity" -> ReferentialStringIds.ethnicity
                "weight" -> ReferentialStringIds.weight
                "religion" -> ReferentialStringIds.religion
                "romantic" -> ReferentialStringIds.romanticOther
                "religion_behaviour" -> ReferentialStringIds.religionBehaviour
                "food_habit" -> ReferentialStringIds.foodHabitOther
                "age" -> ReferentialStringIds.age
                "job" -> ReferentialStringIds.job
                "pet" -> ReferentialStringIds.pet
                "eyes" -> ReferentialStringIds.eyes
                "look" -> ReferentialStringIds.look
                "leisure" -> ReferentialStringIds.leisure
                "nationality" -> ReferentialStringIds.nationality
                "movie" -> ReferentialStringIds.movie
                "music" -> ReferentialStringIds.music
                "attraction" -> ReferentialStringIds.attractionOther
                "body_shape" -> ReferentialStringIds.bodyShape
                "marriage" -> ReferentialStringIds.marriageOther
                "marital_status" -> ReferentialStringIds.maritalStatus
                "live_with" -> ReferentialStringIds.liveWithOther
                "hair_color" -> ReferentialStringIds.hairColor
                "hair_style" -> ReferentialStringIds.hairStyle
                "hobbies" -> ReferentialStringIds.hobbies
                "children_wish" -> ReferentialStringIds.childrenWishOther
                "living_style" -> ReferentialStringIds.livingStyle
                else -> null
            }
        }

        // getString runs only when a key matched. It throws Resources.NotFoundException if the id
        // is not in the app's resources, and the string it returns follows the current
        // configuration's locale.
        return resId?.let { resources.getString(it) }
    }

}
