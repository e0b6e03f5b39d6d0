/*
 * Blocks a member by id, failing with FlowCareBlockException.
 */
package net.jalvivia.android.flow.care.block.core

interface BlockRepository {

    @Throws(FlowCareBlockException::class)
    fun block(aboId: String)

}
