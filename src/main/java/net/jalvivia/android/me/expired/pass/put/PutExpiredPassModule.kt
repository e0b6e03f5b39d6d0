/*
 * Makes the reactivation call synchronously on the caller's thread and posts the outcome to a
 * LiveData, which the factory hands to the reactivate view model together with this interactor.
 */
package net.jalvivia.android.me.expired.pass.put

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.PaymentService
import net.jalvivia.android.me.expired.pass.put.core.ReactivatePassInteractor
import net.jalvivia.android.me.expired.pass.put.view.ReactivatePassState

/** Turns the pass's auto-renewal back on (POST .../auto_renewal/reactivate). */
class PutExpiredPassModule(private val paymentService: PaymentService) {

    private val state = MutableLiveData<ReactivatePassState>()
    val liveData: LiveData<ReactivatePassState> = state

    val interactor = object : ReactivatePassInteractor {
        override fun execute() {
            val reactivated = try {
                // An unsuccessful response and an XlException both end as Error; any other
                // exception escapes execute.
                paymentService.reactivateArCancellation().isSuccessful
            } catch (e: XlException) {
                false
            }
            // postValue lets execute run on a background thread.
            state.postValue(if (reactivated) ReactivatePassState.Reactivated else ReactivatePassState.Error)
        }
    }
}
