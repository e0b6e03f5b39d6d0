/*
 * Builds the data for the nudge-to-init profile view from three sources: conversation rights
 * fetched over the network, the current account, and the stored member. Each step runs in order
 * and fails fast. Network, status, body and mapping problems, a missing account, an account gender
 * of Gender2.NULL, and member-store or null-nickname failures all reach the caller as
 * NudgeToInitException, so callers only need to handle one exception type.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init.repository

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.api.xl.services.ConversationRightsService
import net.jalvivia.android.inbox.messages.repository.RightsMapper
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.one.profile.view.nudge.to.init.core.NudgeToInit
import net.jalvivia.android.one.profile.view.nudge.to.init.core.NudgeToInitException
import net.jalvivia.android.one.profile.view.nudge.to.init.core.NudgeToInitRepository

class NudgeToInitRepositoryImpl(
    private val membersStore: MembersStore,
    private val accountGateway: AccountGateway,
    private val rightsService: ConversationRightsService,
    private val mapper: RightsMapper
) : NudgeToInitRepository {
    override fun getNudgeToInit(aboId: String): NudgeToInit {
        // Only XlException is converted here; any other exception from the rights call passes
        // through unchanged.
        val rights = try {
            rightsService.getRights(aboId)
        } catch (error: XlException) {
            throw NudgeToInitException("Network error", error)
        }

        if (!rights.isSuccessful) {
            throw NudgeToInitException("Request not successful (${rights.code})", rights.throwable)
        }

        // The catch takes any Throwable, so the "Body is null" exception thrown inside is caught
        // too and reported again as "Parsing error".
        val conversationRights = try {
            mapper.toRights(rights.body ?: throw NudgeToInitException("Body is null", rights.throwable))
        } catch (error: Throwable) {
            throw NudgeToInitException("Parsing error", error)
        }

        return try {
            val account = accountGateway.getAccount() ?: throw NudgeToInitException("Account must not be null")
            if (account.gender == Gender2.NULL) {
                throw NudgeToInitException("KVK must not be null")
            }
            val member = membersStore.getMember(aboId)
            // Uses the square medium link of the first picture flagged main; if there are no
            // pictures, no main picture or no link, the picture is null.
            val imageLink = member.pictures?.find { it.isMain }?.squareMediumLink?.url
            NudgeToInit(
                memberName = requireNotNull(member.nickname),
                memberPicture = imageLink,
                isMemberMale = member.gender == "M",
                userKvk = account.gender,
                canWrite = conversationRights.isDisplayInput,
                isPotentiallyMutual = member.isPotentiallyMutual,
                remainingQuotas = conversationRights.quota?.remaining
            )
        } catch (error: MembersStore.MembersStoreException) {
            // requireNotNull on a null nickname throws IllegalArgumentException, which the second
            // catch turns into NudgeToInitException like member-store failures.
            throw NudgeToInitException(cause = error)
        } catch (error: IllegalArgumentException) {
            throw NudgeToInitException(cause = error)
        }
    }
}
