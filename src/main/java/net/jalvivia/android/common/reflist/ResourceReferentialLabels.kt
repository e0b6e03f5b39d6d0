/*
 * Resolves a criterion key to a localized label string, with wording chosen by whether kvk starts
 * with "F", and returns null for keys it does not list.
 */
package net.jalvivia.android.common.reflist

import android.content.res.Resources

class ResourceReferentialLabels(private val resources: Resources) : LabelResolver {

    override fun resolveLabel(kvk: String, key: String): String? {
        val labelRes =
            if (kvk.startsWith("F")) {
                when (key) {
                    "age" -> ReferentialStringIds.LABEL_AGE
                    "body_shape" -> ReferentialStringIds.LABEL_BODY_SHAPE
                    "height" -> ReferentialStringIds.LABEL_HEIGHT
                    "has_children" -> ReferentialStringIds.LABEL_HAS_CHILDREN_F
                    "children_wish" -> ReferentialStringIds.LABEL_CHILDREN_WISH_F
                    "studies" -> ReferentialStringIds.LABEL_STUDIES
                    "smoker" -> ReferentialStringIds.LABEL_SMOKER_F
                    "relation_type" -> ReferentialStringIds.LABEL_RELATION_TYPE
                    "country" -> ReferentialStringIds.LABEL_COUNTRY
                    "profile_picture" -> ReferentialStringIds.LABEL_PROFILE_PICTURE
                    else -> null
                }
            } else {
                when (key) {
                    "age" -> ReferentialStringIds.LABEL_AGE
                    "body_shape" -> ReferentialStringIds.LABEL_BODY_SHAPE
                    "height" -> ReferentialStringIds.LABEL_HEIGHT
                    "has_children" -> ReferentialStringIds.LABEL_HAS_CHILDREN
                    "children_wish" -> ReferentialStringIds.LABEL_CHILDREN_WISH
                    "studies" -> ReferentialStringIds.LABEL_STUDIES
                    "smoker" -> ReferentialStringIds.LABEL_SMOKER
                    "relation_type" -> ReferentialStringIds.LABEL_RELATION_TYPE
                    "country" -> ReferentialStringIds.LABEL_COUNTRY
                    "profile_picture" -> ReferentialStringIds.LABEL_PROFILE_PICTURE
                    else -> null
                }
            }
        // A null id skips Resources entirely. A non-null id that is missing from the resources
        // makes getString throw Resources.NotFoundException.
        return labelRes?.let { resources.getString(it) }
    }
}
