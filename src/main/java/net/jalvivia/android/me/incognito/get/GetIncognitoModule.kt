/*
 * Works out the incognito card's state in one blocking pass and posts it to the LiveData that
 * dataSource returns. interactor wraps load and the post in a lambda that can be handed to an
 * executor. The injected Clock fixes now, so the end-date test can be repeated.
 */
package net.jalvivia.android.me.incognito.get

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import java.time.Clock
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.me.incognito.R
import net.jalvivia.android.me.incognito.get.view.GetIncognitoState

/**
 * Reads the member's incognito mode (GET incognito): a mode whose end date is still ahead shows
 * with its switch; without one, the catalog tells whether incognito can be bought.
 */
class GetIncognitoModule(
    private val incognitoService: IncognitoService,
    private val eligibilityService: EligibilityService,
    private val resources: Resources,
    private val clock: Clock
) {
    private val state = MutableLiveData<GetIncognitoState>()

    fun dataSource(): MutableLiveData<GetIncognitoState> = state

    fun interactor(): () -> Unit = { state.postValue(load()) }

    private fun load(): GetIncognitoState = try {
        // A null body or a null incognito leaves endDate null, which falls through to the catalog
        // check.
        val incognito = incognitoService.fetch().body?.incognito
        val endDate = incognito?.endDate
        when {
            // An end date equal to now or earlier counts as ended; for example, an end one hour
            // ago skips to the catalog.
            endDate != null && endDate.isAfter(OffsetDateTime.now(clock)) -> {
                // Localized MEDIUM date style, so the time part of endDate is dropped.
                val until = endDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                if (incognito.isActivated) {
                    GetIncognitoState.ActivatedState(resources.getString(R.string.me_incognito_activated_title, until))
                } else {
                    GetIncognitoState.DisabledState(resources.getString(R.string.me_incognito_disabled_title, until))
                }
            }
            // This second request runs only when there is no future end date; an XlException from
            // either request hides the card.
            eligibilityService.getCatalog().body?.catalog?.products?.incognito != null -> GetIncognitoState.PromoState
            else -> GetIncognitoState.HiddenState
        }
    } catch (e: XlException) {
        GetIncognitoState.HiddenState
    }
}
