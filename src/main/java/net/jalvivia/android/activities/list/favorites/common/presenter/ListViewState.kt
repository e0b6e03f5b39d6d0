/*
 * Lists every state the favorites presenter can emit. Because the class is sealed, a when over it
 * can be exhaustive without an else branch.
 */
package net.jalvivia.android.activities.list.favorites.common.presenter

import net.jalvivia.android.members.list.common.presenter.MemberListViewData

sealed class ListViewState {
  object ErrorState : ListViewState()
  data class Empty(val withPayment: Boolean) : ListViewState()
  data class List(val memberList: MemberListViewData) : ListViewState()
  data class PaymentWithList(val message: String, val memberList: MemberListViewData) : ListViewState()
  data class EmptyWithBoost(val boostRemaining: Boolean, val hasNoPhoto: Boolean, val hasNotValidPhoto: Boolean, val buttonText: String, val trackingLabel: String?) : ListViewState()
}
