/*
 * Turns one read of a member into the mutual-match dialog's view state, and
 * MutualMatchPresenterFactory builds the presenter from the registry's members service. present
 * calls the service directly, and MutualMatchMembersViewModel runs it on its injected coroutine
 * context.
 */
package net.jalvivia.android.mutualmatch

import android.content.res.Resources
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.cross.features.mutualmatch.R
import net.jalvivia.android.mutualmatch.presentation.MutualMatchViewData
import net.jalvivia.android.mutualmatch.presentation.MutualMatchViewState

/**
 * Reads the matched member: still a mutual match gives the message input, no longer one gives the
 * retry (PASS) layout, a failed read gives the error.
 */
class MutualMatchPresenter(private val membersService: MembersService, private val resources: Resources) {

    fun present(userId: String): MutualMatchViewState {
        // Any exception from the call becomes null here. A failed request therefore ends in
        // ShowError, like a missing body or member.
        val response = try {
            membersService.getMember(userId, listOf("profile", "mutual_match"))
        } catch (e: Exception) {
            null
        }
        // A null response, a null body and a null member all give ShowError.
        val member = response?.body?.member ?: return MutualMatchViewState.ShowError
        // A member that is no longer mutual gets the retry state, with no data.
        if (!member.isMutual) return MutualMatchViewState.ShowRetry
        // The hint embeds the nickname, or an empty string when it is null. The input starts
        // enabled and has no quota notice.
        return MutualMatchViewState.ShowMessageInput(
            MutualMatchViewData(
                Gender2.fromValue(member.gender),
                resources.getString(R.string.mutual_match_input_hint, member.nickname.orEmpty()),
                true,
                null
            )
        )
    }
}

object MutualMatchPresenterFactory {
    fun create(registry: DependencyRegistry, resources: Resources): MutualMatchPresenter =
        MutualMatchPresenter(registry.get(ServiceFactory::class.java).get(MembersService::class.java), resources)
}
