package net.jalvivia.android.me.interactions.zone

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.Executor
import net.jalvivia.android.R
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.models.apixl.boosts.BoostStatus
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.me.interactions.zone.core.InteractionZoneInteractor
import net.jalvivia.android.me.interactions.zone.presentation.InteractionZoneStyle
import net.jalvivia.android.me.interactions.zone.presentation.InteractionZoneViewState
import net.jalvivia.android.me.interactions.zone.presentation.NrcPaymentState

/**
 * Loads the Me tab's interaction zone off the main thread: premium members have the right to see
 * who favourited and visited them; a started boost shows as the running option.
 */
class InteractionZoneLoader(
    private val accountGateway: AccountGateway,
    private val boostService: BoostService,
    private val resources: Resources,
    private val executor: Executor
) : InteractionZoneInteractor {

    private val mutableLiveData = MutableLiveData<InteractionZoneViewState>()
    val liveData: LiveData<InteractionZoneViewState> = mutableLiveData

    override fun loadInteractionZone() {
        executor.execute {
            try {
                val style = if (accountGateway.getAccount()?.isPremium == true) {
                    InteractionZoneStyle(R.style.MeInteractionRightOk, "Right OK")
                } else {
                    InteractionZoneStyle(R.style.MeInteractionRightKo, "Right KO")
                }
                // One load at a time, so a load begun before a boost started can't answer last.
                synchronized(this) { mutableLiveData.postValue(InteractionZoneViewState.Loaded(try { loadNrcPayment() } catch (e: XlException) { null }, style, style)) }
            } catch (e: XlException) {
                // The zone keeps its last styling when the account can't be read.
            }
        }
    }

    private fun loadNrcPayment(): NrcPaymentState? {
        val started = boostService.getBoosts(BoostStatus.STARTED).body?.boosts.orEmpty()
        return if (started.isEmpty()) null
        else NrcPaymentState(resources.getString(R.string.me_nrc_boost_running), R.raw.me_nrc_boost)
    }
}
