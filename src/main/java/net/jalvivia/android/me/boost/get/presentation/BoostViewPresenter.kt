/*
 * Adapts use-case callbacks into ViewState values and sends each to the view function. Cards are
 * built by the formatter, while fixed states are sent directly.
 */
package net.jalvivia.android.me.boost.get.presentation

import net.jalvivia.android.me.boost.get.core.Boosts
import net.jalvivia.android.me.boost.get.core.EndedBoost
import net.jalvivia.android.me.boost.get.core.MeBoostException
import net.jalvivia.android.me.boost.get.core.MeBoostPresenter
import net.jalvivia.android.me.boost.get.view.ViewState
import timber.log.Timber

class BoostViewPresenter(
    private val view: (ViewState) -> Unit,
    private val formatter: BoostFormatterContract
) : MeBoostPresenter {

    override fun onLoading() {
        view(ViewState.Loading)
    }

    override fun onBoostActive(boosts: Boosts) {
        view(formatter.formatActiveCard(boosts))
    }

    override fun onBoostEnded(boosts: Boosts) {
        view(formatter.formatUnusedCard(boosts))
    }

    override fun onEndedBoosts(endedBoosts: List<EndedBoost>) {
        view(formatter.formatEndedBoosts(endedBoosts))
    }

    override fun onNoPhoto() {
        view(ViewState.NoPhoto)
    }

    override fun onNotValidPhoto() {
        view(ViewState.InvalidPhoto)
    }

    override fun onError(e: MeBoostException) {
        // The exception is logged through Timber and the view receives Loading, so no separate
        // error state reaches it.
        Timber.e(e)
        view(ViewState.Loading)
    }
}
