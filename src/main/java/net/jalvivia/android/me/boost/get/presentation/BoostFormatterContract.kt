/*
 * Turns parsed boost data into three ViewState cards: a promo built from ended boosts, an active
 * card and an unused card.
 */
package net.jalvivia.android.me.boost.get.presentation

import net.jalvivia.android.me.boost.get.core.Boosts
import net.jalvivia.android.me.boost.get.core.EndedBoost
import net.jalvivia.android.me.boost.get.view.ViewState

interface BoostFormatterContract {
    fun formatEndedBoosts(endedBoosts: List<EndedBoost>): ViewState.BoostPromo
    fun formatActiveCard(boosts: Boosts): ViewState.ActiveBoost
    fun formatUnusedCard(boosts: Boosts): ViewState.InactiveBoost
}
