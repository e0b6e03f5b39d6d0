/*
 * Immutable pair of the member's blocked state and the flow's origin.
 */
package net.jalvivia.android.flow.care

data class FlowCareParamsViewData(
    val isMemberAlreadyBlocked: Boolean,
    val flowCareOrigin: FlowCareOrigin,
)
