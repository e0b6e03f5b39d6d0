package net.jalvivia.android.me.expired.pass.get

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.PaymentService

/** Whether the pass will end without renewing: its auto-renewal can no longer be cancelled. */
class GetExpiredPassModule(private val paymentService: PaymentService) {

    private val state = MutableLiveData<Boolean>()
    val liveData: LiveData<Boolean> = state

    fun load() {
        val response = try {
            paymentService.getARCancellable()
        } catch (e: XlException) {
            null
        }
        state.postValue(response?.isSuccessful == true && response.body?.isCancellable == false)
    }
}
