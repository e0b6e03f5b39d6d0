/*
 * Turns interactor callbacks into ReceivedVisitsState values and pushes each one to the view
 * lambda. Member lists are formatted through MemberListFormatter, and localized strings come from
 * Resources. Every override emits exactly one state synchronously, so the lambda receives states
 * in the order the interactor calls them.
 */
package net.jalvivia.android.activities.list.visits.received.presenter

import android.content.res.Resources
import net.jalvivia.android.activities.list.visits.R
import net.jalvivia.android.activities.list.visits.received.core.ReceivedVisitsView
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoBoostStatus
import net.jalvivia.android.members.list.common.core.MemberList
import net.jalvivia.android.members.list.common.presenter.MemberListFormatter

class ReceivedVisitsPresenter(
    private val view: (ReceivedVisitsState)  -> Unit,
    private val resources: Resources,
    private val memberListFormatter: MemberListFormatter
) : ReceivedVisitsView {

    override fun showNothing() = view(
        ReceivedVisitsState.NothingState
    )

    /**
     * The eligibility flag is stored unchanged in the state's withPayment field.
     */
    override fun showEmpty(isEligible: Boolean) = view(
        ReceivedVisitsState.Empty(isEligible)
    )

    override fun showList(memberList: MemberList) = view(
        ReceivedVisitsState.List(
            memberList = memberListFormatter.toViewData(memberList)
        )
    )

    /**
     * Button text and tracking label both depend only on hasUnusedBoosts. With unused boosts the
     * label is "Available" and the text is the available-boost string; otherwise the label is
     * "Buy" and the text is the buy-boost string.
     */
    override fun showEmptyWithBoost(promoBoost: PromoBoostStatus) = view(
        ReceivedVisitsState.EmptyWithBoost(
            boostRemaining = promoBoost.hasUnusedBoosts,
            hasNoPhoto = promoBoost.hasNoPhoto,
            hasNotValidPhoto = promoBoost.hasNoValidPhoto,
            buttonText = if (promoBoost.hasUnusedBoosts) {
                resources.getString(R.string.visite_empty_call_to_action_available_boost)
            } else {
                resources.getString(R.string.visite_empty_call_to_action_buy_boost)
            },
            trackingLabel = if (promoBoost.hasUnusedBoosts) {
                "Available"
            } else {
                "Buy"
            }
        )
    )

    override fun showPaymentWithList(memberList: MemberList, count: Int) = view(
        ReceivedVisitsState.PaymentWithList(
            message = formatVisitTitle(count),
            memberList = memberListFormatter.toViewData(memberList)
        )
    )

    /**
     * Chooses the title by count. 0 or 1 use the zero-visit string, and 2 to 99 insert the number
     * into the several-visits format, so 42 gives that format filled with 42. 100 or more, and any
     * negative count, fall to the lot-of-visits string.
     */
    private fun formatVisitTitle(count: Int): String {
        return when (count) {
            0, 1 -> resources.getString(R.string.visit_title_zero_visit)
            in 2..99 -> String.format(resources.getString(R.string.visit_title_several_visits), count)
            else -> resources.getString(R.string.visit_title_lot_of_visits)
        }
    }

}
