/*
 * Blocks a member through the repository by aboId, then tells the presenter about the result. Only
 * FlowCareBlockException is caught and shown as an error; any other exception reaches the caller.
 */
package net.jalvivia.android.flow.care.block.core

import net.jalvivia.android.flow.care.FlowCareViewData

class BlockUseCaseImpl(
    private val repository: BlockRepository,
    private val presenter: BlockPresenter
) : BlockUseCase {

    override fun block(flowCareViewData: FlowCareViewData) {
        try {
            repository.block(flowCareViewData.aboId)
            // Reached only when the repository call returned without throwing.
            presenter.showBlocked(flowCareViewData)
        } catch (cause: FlowCareBlockException) {
            presenter.showError(cause)
        }
    }

}
