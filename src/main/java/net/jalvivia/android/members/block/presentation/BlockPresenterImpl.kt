/*
 * Turns block outcomes into BlockState values passed to the view callback, logging failures and
 * formatting the member's username into a resource message.
 */
package net.jalvivia.android.members.block.presentation

import android.content.res.Resources
import androidx.annotation.StringRes
import net.jalvivia.android.members.block.R
import net.jalvivia.android.members.block.core.BlockPresenter
import timber.log.Timber

class BlockPresenterImpl(
    private val resources: Resources,
    private val view: (BlockState) -> Unit
) : BlockPresenter {

    override fun showError(cause: Throwable) {
        Timber.e(cause)
        view.invoke(BlockState.BlockError)
    }

    override fun showBlockedMember(username: String, isBlocked: Boolean) {
        // isBlocked picks the resource, and the looked-up text is then formatted with username as
        // its only argument.
        @StringRes
        val template = if (isBlocked) R.string.blocked_member_message else R.string.block_member_message
        view.invoke(BlockState.MemberBlocked(resources.getString(template).format(username)))
    }

}
