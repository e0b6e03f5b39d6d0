/*
 * Turns boost loading results into BoostViewState values pushed to one view callback. Errors are
 * logged and become Error, loading becomes Loading, and a remaining count with an optional time is
 * formatted into localized text before RemainingBoosts is emitted. No state is kept, so each call
 * emits exactly one state regardless of earlier calls.
 */
package net.jalvivia.android.me.settings.boost.presentation

import android.content.res.Resources
import java.time.Clock
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import net.jalvivia.android.me.settings.boost.R
import net.jalvivia.android.me.settings.boost.core.BoostPresenterApi
import timber.log.Timber

class BoostPresenter(
    private val view: (BoostViewState) -> Unit,
    private val resources: Resources,
    private val clock: Clock,
    private val locale: Locale = Locale.getDefault()
) : BoostPresenterApi {

    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
        view.invoke(BoostViewState.Error)
    }

    override fun onLoading() {
        view.invoke(BoostViewState.Loading)
    }

    override fun showRemainingBoosts(
        remainingBoosts: Int,
        time: OffsetDateTime?,
        boostAutoRefillEnabled: Boolean
    ) {
        // Day and year are zero-padded digits, and the month is spelled out in the given locale.
        val formatter = DateTimeFormatter.ofPattern("dd MMMM yyyy", locale)
        // The instant is moved into the clock's zone before formatting, so the day shown follows
        // that zone rather than the response's offset. A null time becomes an empty string, which
        // is still passed into the text.
        val date = time?.let { formatter.format(it.atZoneSameInstant(clock.zone)) }.orEmpty()

        // Only counts above one use the plural string with both count and date. Zero, one and
        // negative counts all fall to the last-boost string, which receives only the date.
        val text = if (remainingBoosts > 1) {
            resources.getString(R.string.settings_boost_boostsRemaining).format(remainingBoosts, date)
        } else {
            resources.getString(R.string.settings_boost_lastBoostRemaining).format(date)
        }
        view.invoke(BoostViewState.RemainingBoosts(text, boostAutoRefillEnabled))
    }

    override fun showNoRemainingBoost(boostAutoRefillEnabled: Boolean) {
        view.invoke(BoostViewState.NoRemainingBoost(boostAutoRefillEnabled))
    }
}
