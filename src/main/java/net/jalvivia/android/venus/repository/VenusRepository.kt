/*
 * Loads members from VenusApi and turns both a thrown XlException and an unsuccessful or bodiless
 * response into VenusException. It removes every member whose aboId appears in the interactions
 * snapshot and parses the rest with MemberParser. The returned list is always marked complete and
 * not failed, so failure is signalled only by the exception.
 */
package net.jalvivia.android.venus.repository

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.VenusApi
import net.jalvivia.android.members.interactions.InteractionsSnapshot
import net.jalvivia.android.members.list.common.core.MemberList
import net.jalvivia.android.members.list.common.repository.MemberParser
import net.jalvivia.android.venus.core.VenusException

/**
 * GET /members/venus, without the members that the member already answered in this session.
 */
class VenusRepository(
    private val api: VenusApi,
    private val accountGateway: AccountGateway,
    private val interactionsStore: InteractionsSnapshot,
    private val memberParser: MemberParser
) {

    @Throws(VenusException::class)
    fun fetch(): MemberList {
        val response = try {
            api.fetchMembers()
        } catch (exception: XlException) {
            throw VenusException("Network error", exception)
        }
        val body = response.body
        // A successful status with a null body is treated as a failure too; the message carries
        // the HTTP code.
        if (!response.isSuccessful || body == null) {
            throw VenusException("Request not successful (${response.code})", response.throwable)
        }
        // Interactions without links or an aboId are dropped by mapNotNull. For example, snapshot
        // ids [a, b] remove members a and b from a body of a, b and c.
        val answered = interactionsStore.getSnapshot().interactions.mapNotNull { it.links?.aboId }
        val members = body.members
            .filter { it.aboId !in answered }
            .map { memberParser.parse(it, it.interactions.orEmpty(), null) }
        // A null account counts as not premium, so shouldUserPay becomes true.
        val isPremium = accountGateway.getAccount()?.isPremium ?: false
        return MemberList(listComplete = true, hasFailed = false, members = members, shouldUserPay = !isPremium)
    }
}
