/*
 * Blocks a member, then looks up the member's username and shows it together with the current
 * account's enabled flag. Any BlockException is routed to the presenter's error display.
 */
package net.jalvivia.android.members.block.core

import net.jalvivia.android.account.account.AccountGateway

class BlockInteractor(
    private val repository: BlockRepository,
    private val memberRepository: BlockedUsernameSource,
    private val accountGateway: AccountGateway,
    private val presenter: BlockPresenter
) : BlockUseCase {

    override fun block(aboId: String) {
        try {
            // Blocking happens first; if it throws, no username lookup runs.
            repository.blockMember(aboId)
            memberRepository.fetchUsername(aboId)
                ?.let { username ->
                    val account = accountGateway.getAccount()
                    // With no account, the flag defaults to enabled.
                    val isEnabled =
                        if (account != null) account.isEnabled else true
                    presenter.showBlockedMember(username, isEnabled)
                }
                ?: throw BlockException("Member with aboId $aboId can't be fetch")
        } catch (e: BlockException) {
            presenter.showError(e)
        }
    }

}
