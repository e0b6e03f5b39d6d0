/*
 * Receives the boost settings' outcomes: loading, an error, or the remaining count with an
 * optional time and the auto-refill flag.
 */
package net.jalvivia.android.me.settings.boost.core

import java.time.OffsetDateTime

interface BoostPresenterApi {
    fun onError(throwable: Throwable)
    fun onLoading()
    fun showRemainingBoosts(remainingBoosts: Int, time: OffsetDateTime?, boostAutoRefillEnabled: Boolean)
    fun showNoRemainingBoost(boostAutoRefillEnabled: Boolean)
}
