/*
 * Supplies the received-visits member list in one synchronous call.
 */
package net.jalvivia.android.activities.list.visits.received.core

import net.jalvivia.android.members.list.common.core.MemberList

interface ReceivedVisitsRepository {

    fun get(): MemberList

}
