/*
 * Runs the splash startup sequence once on the IO context and publishes one resulting state on the
 * main context. A failed configuration fetch gives Error. Otherwise consent subscriptions are set
 * up and the version check either gives UpdateRequired or goes on to resolve intents and track the
 * user, giving Consent or Success by the banner status.
 */
package net.jalvivia.android.unlogged.splash

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.common.consent.ConsentSubscriber
import net.jalvivia.android.sdk.consent.ConsentBannerStatus

class SplashViewModel(
    private val consentState: ConsentBannerStatus,
    private val ioContext: CoroutineContext,
    private val mainContext: CoroutineContext,
    private val consentInitializer: ConsentSubscriber,
    private val configurationFetcher: () -> Boolean,
    private val intentResolver: () -> Array<Intent>,
    private val versionChecker: () -> Boolean,
    private val userTracker: () -> Unit,
    private val mutableLiveData: MutableLiveData<SplashViewState> = MutableLiveData()
) : ViewModel() {

    val state: LiveData<SplashViewState> = mutableLiveData

    fun load() = viewModelScope.launch(ioContext) {
        val newState = if (configurationFetcher.invoke()) {
            consentInitializer.subscribeAll()
            if (versionChecker.invoke()) {
                if (shouldRequestConsent()) {
                    val intents = intentResolver.invoke()
                    userTracker.invoke()
                    SplashViewState.Consent(intents)
                } else {
                    val intents = intentResolver.invoke()
                    userTracker.invoke()
                    SplashViewState.Success(intents)
                }
            } else {
                SplashViewState.UpdateRequired
            }
        } else {
            SplashViewState.Error
        }

        // LiveData.setValue must run on the main thread, so the assignment moves to mainContext in
        // a child coroutine of the same job.
        launch(mainContext) {
            mutableLiveData.value = newState
        }
    }

    /**
     * A null or false banner-shown status asks for consent; once the banner has been shown,
     * consent is asked only if it should be shown again.
     */
    private fun shouldRequestConsent(): Boolean {
        if (consentState.isBannerShown() != true) {
            return true
        } else {
            return consentState.shouldShowBanner() == true
        }
    }
}
