/*
 * What BadgesGetPresenter emits: the layer's texts, or a failed read.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer.get.presentation

sealed class CallBadgesGetState {
    data class Success(val item: CallBadgesViewData) : CallBadgesGetState()
    object Error : CallBadgesGetState()
}
