/*
 * Supplies a fixed list of ten filter key strings, and each read of keys builds a new list in the
 * same order.
 */
package net.jalvivia.android.app.helpers

import net.jalvivia.android.contact.filter.ContactFilterKeyProvider

class ContactFilterKeys : ContactFilterKeyProvider {

    override val keys: List<String>
        get() = listOf(
            "relation_type",
            "country",
            "age",
            "profile_picture",
            "height",
            "body_shape",
            "has_children",
            "children_wish",
            "studies",
            "smoker"
        )

}
