/*
 * Lets feed building ask whether a member category is switched on.
 */
package net.jalvivia.android.discover.core

import net.jalvivia.android.membersstore.MembersCategory

interface CategoryRepository {
    fun isCategoryEnabled(category: MembersCategory): Boolean
}
