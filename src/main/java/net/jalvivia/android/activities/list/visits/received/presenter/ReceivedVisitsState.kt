/*
 * Closed set of screen states the presenter emits, one subclass per view callback. The data
 * classes compare by value, and NothingState is a single shared instance.
 */
package net.jalvivia.android.activities.list.visits.received.presenter

import net.jalvivia.android.members.list.common.presenter.MemberListViewData

sealed class ReceivedVisitsState {

    data class List(
        val memberList: MemberListViewData
    ) : ReceivedVisitsState()

    /**
     * withPayment carries the interactor's eligibility flag.
     */
    data class Empty(
        val withPayment: Boolean
    ) : ReceivedVisitsState()

    data class EmptyWithBoost(
        val boostRemaining: Boolean,
        val hasNoPhoto: Boolean,
        val hasNotValidPhoto: Boolean,
        val buttonText: String,
        val trackingLabel: String?
    ) : ReceivedVisitsState()

    data class PaymentWithList(
        val message: String,
        val memberList: MemberListViewData
    ): ReceivedVisitsState()

    object NothingState: ReceivedVisitsState()

}
