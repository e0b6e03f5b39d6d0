/*
 * Receives the outcome of a block attempt: either the cause of a failure, or the data of the
 * member who was blocked.
 */
package net.jalvivia.android.flow.care.block.core

import net.jalvivia.android.flow.care.FlowCareViewData

interface BlockPresenter {
    fun showError(cause: Throwable)
    fun showBlocked(flowCareViewData: FlowCareViewData)
}
