/*
 * Returns the member list for query parameters directly, without suspending.
 */
package net.jalvivia.android.search.list.core

import net.jalvivia.android.members.list.common.core.MemberList

interface SearchListRepository {
    fun get(params: Map<String, String>): MemberList
}
