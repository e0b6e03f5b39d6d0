/*
 * Builds a PreviousProfilePayment from the account returned by AccountGateway and the member
 * stored under aboId. The gender flag comes from the account, not the member, while the avatar
 * comes from the member's main picture. A missing account and a MembersStoreException both surface
 * as PreviousProfilePaymentException, which the interactor turns into an error state.
 */
package net.jalvivia.android.one.profile.view.previous.profile.payment.repository

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.one.profile.view.previous.profile.payment.core.PreviousProfilePayment
import net.jalvivia.android.one.profile.view.previous.profile.payment.core.PreviousProfilePaymentException
import net.jalvivia.android.one.profile.view.previous.profile.payment.core.PreviousProfilePaymentRepository
import net.jalvivia.android.parser.createParser

class PreviousProfilePaymentMembersRepository(
    private val store: MembersStore,
    private val accountGateway: AccountGateway
) : PreviousProfilePaymentRepository {

    override fun fetchPayment(aboId: String): PreviousProfilePayment {
        // The account is checked before the store is read, so a null account fails without
        // touching MembersStore.
        val account = accountGateway.getAccount()
            ?: throw PreviousProfilePaymentException(message = "Account must not be null")
        try {
            // Avatar is the main picture's link, or empty when there is none
            return createParser(TAG, store.getMember(aboId).pictures)
                .value
                .orEmpty()
                .firstOrNull { it.isMain }
                ?.squareMediumLink
                ?.url.let { Picture -> if (Picture == null) "" else Picture }
                .let { avatar -> PreviousProfilePayment(previousProfileAvatar = avatar, isMale = account.isMale) }

        } catch (exception: MembersStore.MembersStoreException) {
            // Only MembersStoreException is wrapped here, and other failures propagate unchanged.
            throw PreviousProfilePaymentException(throwable = exception)
        }
    }

    companion object {

        private const val TAG = "pictures"

    }

}
