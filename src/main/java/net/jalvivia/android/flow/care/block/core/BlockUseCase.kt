/*
 * Single entry point that blocks the member described by the given view data.
 */
package net.jalvivia.android.flow.care.block.core

import net.jalvivia.android.flow.care.FlowCareViewData

interface BlockUseCase {
    fun block(flowCareViewData: FlowCareViewData)
}
