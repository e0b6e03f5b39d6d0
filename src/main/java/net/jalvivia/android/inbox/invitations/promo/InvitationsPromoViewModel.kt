/*
 * Decides on each load whether the received invitations' promo shows and with what content. A
 * coroutine on the injected context asks the repository for the promo status. An eligible status
 * becomes Display, with texts read from resources and the status's product id. An ineligible
 * status or an InvitationsPromoException becomes Hidden. The single resulting event is posted to a
 * private MutableLiveData, which is exposed read-only as state.
 */
package net.jalvivia.android.inbox.invitations.promo

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.inbox.invitations.R
import net.jalvivia.android.inbox.invitations.promo.core.InvitationsPromoException
import net.jalvivia.android.inbox.invitations.promo.core.InvitationsPromoRepository
import net.jalvivia.android.inbox.invitations.promo.presentation.InvitationsPromoEvent
import net.jalvivia.android.inbox.invitations.promo.presentation.InvitationsPromoViewData
import timber.log.Timber

/** Loads the catalog's promo for the received invitations: Display when a product is offered, Hidden otherwise. */
class InvitationsPromoViewModel(
    private val coroutineContext: CoroutineContext,
    private val repository: InvitationsPromoRepository,
    private val resources: Resources,
) : ViewModel() {

    private val liveData = MutableLiveData<InvitationsPromoEvent>()
    val state: LiveData<InvitationsPromoEvent> = liveData

    fun load() {
        viewModelScope.launch(coroutineContext) {
            // try is used as an expression, so both the computed event and the failure fallback
            // end up in a single post.
            val event = try {
                val status = repository.fetchPromoStatus()
                if (status.isEligible) InvitationsPromoEvent.Display(viewData(status.productId)) else InvitationsPromoEvent.Hidden
            } catch (e: InvitationsPromoException) {
                Timber.w(e)
                InvitationsPromoEvent.Hidden
            }
            // postValue is used because this runs on the injected context, which may not be the
            // main thread.
            liveData.postValue(event)
        }
    }

    /**
     * The status's productId arrives here as offerId. The five strings are read from resources on
     * every eligible load.
     */
    private fun viewData(offerId: String) = InvitationsPromoViewData(
        resources.getString(R.string.invitations_promo_title),
        resources.getString(R.string.invitations_promo_description),
        resources.getString(R.string.invitations_promo_subtitle),
        resources.getString(R.string.invitations_promo_cta),
        resources.getString(R.string.invitations_promo_dismiss),
        R.drawable.invitations_promo_illustration,
        offerId
    )
}
