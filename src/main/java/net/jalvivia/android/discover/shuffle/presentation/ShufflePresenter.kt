/*
 * Maps ShuffleInteractor outcomes to ShuffleState values and passes each to the view callback. A
 * member becomes ContentState, with a male or female placeholder drawable and a subtitle filled
 * from age and city; a used-up quota becomes a CountdownState in milliseconds; showEmpty gives a
 * MessageState; failures are logged and become FailureState.
 */
package net.jalvivia.android.discover.shuffle.presentation

import android.content.res.Resources
import java.time.Duration
import java.time.OffsetDateTime
import net.jalvivia.android.discover.DiscoverDrawableIds
import net.jalvivia.android.discover.R
import net.jalvivia.android.discover.discoverItem.DiscoverMember
import timber.log.Timber

class ShufflePresenter(
    private val view: (ShuffleState) -> Unit,
    private val resources: Resources
) {

    fun showMember(member: DiscoverMember) {
        view(
            ShuffleState.ContentState(
                item = ShuffleItem(
                    member.id,
                    member.pictureUrl,
                    if (member.isMale) DiscoverDrawableIds.malePlaceholder else DiscoverDrawableIds.femalePlaceholder
                ),
                status = resources.getString(R.string.discover_profile_subtitle, member.age, member.cityName),
                title = member.nickname,
                isVerificationVisible = member.online
            )
        )
    }

    /**
     * The countdown runs from the server's current date to the quota's next renewal.
     */
    fun showCountdown(currentDate: OffsetDateTime, nextRenewal: OffsetDateTime) {
        // Duration.between is negative if the renewal has already passed, and coerceAtLeast clamps
        // it: current 10:00:30 with renewal 10:00:00 gives -30000 ms, sent as 0.
        view(
            ShuffleState.CountdownState(
                Duration.between(currentDate, nextRenewal).toMillis().coerceAtLeast(0),
                resources.getString(R.string.shuffle_countdown)
            )
        )
    }

    fun showEmpty() {
        view(ShuffleState.MessageState(resources.getString(R.string.shuffle_empty)))
    }

    fun onError(cause: Throwable) {
        Timber.tag("ShufflePresenter").e(cause)
        view(ShuffleState.FailureState)
    }
}
