/*
 * Blocks a member through the exclusions store, rewrapping XlException as a BlockException, while
 * other exceptions pass through unchanged.
 */
package net.jalvivia.android.members.block.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.members.block.core.BlockException
import net.jalvivia.android.members.block.core.BlockRepository
import net.jalvivia.android.members.store.ExclusionsAdder

class StoreBlockStorage(
    private val store: ExclusionsAdder
) : BlockRepository {

    override fun blockMember(aboId: String) {
        try {
            store.block(aboId)
        } catch (e: XlException) {
            throw BlockException(cause = e)
        }
    }

}
