/*
 * Turns the outcome of loading the member's own profile into a MeState for the view callback: an
 * error is logged and becomes MeError, and a loaded member becomes Success with drawables picked
 * from gender and premium status.
 */
package net.jalvivia.android.me.presentation

import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.me.R
import net.jalvivia.android.me.core.MeStateListener
import net.jalvivia.android.me.core.MemberMe
import net.jalvivia.android.me.core.MemberMeException
import timber.log.Timber

class MePresenter(
    private val view: (MeState) -> Unit
) : MeStateListener {

    override fun onError(exception: MemberMeException) {
        Timber.e(exception)
        view(MeState.MeError)
    }

    override fun onSuccess(member: MemberMe) {
        view(member.toState())
    }

    fun MemberMe.toState(): MeState.Success =
        MeState.Success(
            nickname,
            age,
            cityName,
            photoHref,
            if (gender == Gender.MALE) {
                R.drawable.me_male_placeholder_v2
            } else {
                // Every gender other than MALE gets the female placeholder.
                R.drawable.me_female_placeholder_v2
            },
            if (isPremium) {
                R.drawable.premium_picto
            } else {
                // 0 means no premium badge, since Android never assigns 0 as a resource id.
                0
            }
        )

}
