/*
 * Loads the referential lists matching the logged-in account's gender, maps them, and turns the
 * given profile into personal interest items using the lists' profile.other section. Network,
 * status, missing-account and parsing failures all become ConversationException, so callers handle
 * one exception type.
 */
package net.jalvivia.android.inbox.messages.repository

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Profile
import net.jalvivia.android.api.xl.models.referentiallists.JsonReflistsResponse
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.common.reflist.ReferentialItem
import net.jalvivia.android.common.reflist.ReferentialListBuilder
import net.jalvivia.android.common.reflist.mapReferentialLists
import net.jalvivia.android.common.reflist.model.ReferentialLists
import net.jalvivia.android.inbox.messages.core.ConversationException
import net.jalvivia.android.inbox.messages.core.ConversationInterestsSource

class ConversationInterestsRepositoryImpl(
    private val referentialListHelper: ReferentialListBuilder,
    private val referentialListsService: ReferentialListService,
    private val accountGateway: AccountGateway
) : ConversationInterestsSource {

    override fun fetchInterests(memberProfile: Profile): List<ReferentialItem> {
        val response: ApiResponse<*>?

        try {
            // The request is sent only when an account, its gender and the gender value all exist.
            // If any of them is missing, response stays null.
            response = accountGateway.getAccount()
                ?.gender
                ?.value
                ?.let { referentialListsService.getReflists(it) }
        } catch (exception: XlException) {
            throw ConversationException("Network error", exception)
        }

        // A null response here means there was no account or gender. It is reported as a
        // ConversationException with no message or cause.
        if (response == null) {
            throw ConversationException()
        }

        val referentialLists: ReferentialLists
        if (!response.isSuccessful) {
            throw ConversationException("Request not successful (${response.code})", response.throwable)
        }

        // Any throwable in this block, including the Body is null exception and a failed cast,
        // ends up wrapped as a Parsing error.
        try {
            if ((response.body != null)) {
                referentialLists = mapReferentialLists(
                    (response.body as JsonReflistsResponse).referentialLists
                )
            } else {
                throw ConversationException("Body is null", response.throwable)
            }
        } catch (ex: Throwable) {
            throw ConversationException("Parsing error", ex)
        }
        // Only the profile.other part of the mapped lists is used, combined with the profile
        // passed in by the caller.
        return referentialListHelper.buildPersonalItems(
            memberProfile,
            referentialLists.profile.other
        )
    }
}
