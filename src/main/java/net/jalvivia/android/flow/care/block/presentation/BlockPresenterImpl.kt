/*
 * Turns block outcomes into BlockViewData and passes them to the display callback. Errors are
 * logged with Timber and shown as the Error state. A success becomes a message chosen by the
 * member's gender and filled in with the member's nickname.
 */
package net.jalvivia.android.flow.care.block.presentation

import android.content.res.Resources
import net.jalvivia.android.flow.care.FlowCareStrings
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.flow.care.block.core.BlockPresenter
import timber.log.Timber

class BlockPresenterImpl(
    private val display: (BlockViewData) -> Unit,
    private val resources: Resources
) : BlockPresenter {

    override fun showError(cause: Throwable) {
        Timber.e(cause)
        display(BlockViewData.Error)
    }

    override fun showBlocked(flowCareViewData: FlowCareViewData) {
        val aboId = flowCareViewData.aboId
        // Picks the male or female string resource from isMemberMale, then String.format puts the
        // nickname into that string's placeholder.
        val blockMessage = resources.getString(
            if (flowCareViewData.isMemberMale) {
                FlowCareStrings.blockMessageMale
            } else {
                FlowCareStrings.blockMessageFemale
            }
        ).format(flowCareViewData.nickname)
        // The aboId is passed along so the view can tell which member the message is about.
        display(BlockViewData.MemberBlockedViewData(aboId, blockMessage))
    }

}
