/*
 * Starts loading the masked members of a category; load returns nothing.
 */
package net.jalvivia.android.discover.maskitem.core

import net.jalvivia.android.membersstore.MembersCategory

interface MaskedItemsLoader {
    fun load(category: MembersCategory)
}
