/*
 * Closed set of block screen states: either a blocked member with its message, or an error.
 */
package net.jalvivia.android.flow.care.block.presentation

sealed class BlockViewData {

    data class MemberBlockedViewData(
        val aboId: String,
        val blockMessage: String
    ) : BlockViewData()

    object Error : BlockViewData()

}
