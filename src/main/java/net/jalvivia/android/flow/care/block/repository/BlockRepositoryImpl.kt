/*
 * Blocks a member through the ExclusionsAdder store. Both a network XlException and a response
 * that comes back but is not successful become a FlowCareBlockException, so callers handle a
 * single exception type.
 */
package net.jalvivia.android.flow.care.block.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.flow.care.block.core.BlockRepository
import net.jalvivia.android.flow.care.block.core.FlowCareBlockException
import net.jalvivia.android.members.store.ExclusionsAdder

class BlockRepositoryImpl(private val store: ExclusionsAdder) : BlockRepository {

    override fun block(aboId: String) {
        val response = try {
            store.block(aboId)
        } catch (exception: XlException) {
            // The XlException is kept as the cause, so the original network failure stays
            // attached.
            throw FlowCareBlockException("Network error", exception)
        }
        // A response that arrives but failed also throws, with the status code in the message,
        // e.g. "Request not successful (500)".
        if (!response.isSuccessful) {
            throw FlowCareBlockException(
                cause = response.throwable,
                message = "Request not successful (${response.code})"
            )
        }
    }

}
