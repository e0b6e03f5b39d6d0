/*
 * Supplies the favorites member list, returned synchronously by get.
 */
package net.jalvivia.android.activities.list.favorites.common.core

import net.jalvivia.android.members.list.common.core.MemberList

interface FavoritesMembersSource {

    fun get(): MemberList

}
