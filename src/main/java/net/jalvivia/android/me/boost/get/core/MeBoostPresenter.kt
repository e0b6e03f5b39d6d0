/*
 * Receives the use case's result through one callback per outcome and turns it into output.
 */
package net.jalvivia.android.me.boost.get.core

interface MeBoostPresenter {
    fun onLoading()
    fun onBoostActive(boosts: Boosts)
    fun onBoostEnded(boosts: Boosts)
    fun onEndedBoosts(endedBoosts: List<EndedBoost>)
    fun onNoPhoto()
    fun onNotValidPhoto()
    fun onError(e: MeBoostException)
}
