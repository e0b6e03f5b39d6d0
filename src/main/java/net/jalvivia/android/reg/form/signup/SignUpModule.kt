/*
 * Wires the sign-up screen's object graph by hand. A presenter and a repository are built from the
 * injected services and handed to an interactor, which a SignUpViewModel drives. A single
 * MutableLiveData links the two ends: the presenter writes view states into it, and the view model
 * exposes it read-only to observers. The same campaignState instance reaches both the presenter,
 * which marks the user as registered, and the repository, which reads campaign data into the
 * request.
 */
package net.jalvivia.android.reg.form.signup

import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.devicefingerprint.DeviceFingerprintService
import net.jalvivia.android.reg.form.signup.core.SignUpInteractorImpl
import net.jalvivia.android.reg.form.signup.presenter.SignUpPresenterImpl
import net.jalvivia.android.reg.form.signup.presenter.SignUpViewState
import net.jalvivia.android.reg.form.signup.repository.SignUpRepositoryImpl
import net.jalvivia.android.tracker.ClearableTracker
import net.jalvivia.android.tracker.FacebookTracker
import net.jalvivia.android.tracker.TrackerPreferences
import net.jalvivia.android.tracker.UserProfileTracker
import net.jalvivia.remoteconfig.RemoteConfig
import kotlin.coroutines.CoroutineContext

class SignUpModule(
        val accountService: AccountService,
        val authService: AuthService,
        val deviceFingerPrinter: DeviceFingerprintService,
        val campaignState: TrackerPreferences,
        val facebookTracker: FacebookTracker,
        val registrationCampaignTracker: ClearableTracker,
        val segmentationCampaignTracker: UserProfileTracker,
        val credentialStorage: CredentialStorage,
        val remoteConfig: RemoteConfig,
        coroutineContext: CoroutineContext
) {

    /**
     * Built once, eagerly, when the module is constructed. The let block creates the live data
     * first, so the presenter's writer and the view model's reader share one instance.
     */
    val viewModel = MutableLiveData<SignUpViewState>().let {
        // The presenter gets postValue rather than setValue, so states can be published from
        // whatever thread coroutineContext runs on. LiveData delivers them on the main thread and
        // keeps only the latest if several arrive before delivery.
        SignUpViewModel(
                interactor = SignUpInteractorImpl(
                        presenter = SignUpPresenterImpl(
                                view = it::postValue,
                                campaignState = campaignState,
                                facebookTracker = facebookTracker,
                                registrationCampaignTracker = registrationCampaignTracker,
                                segmentationCampaignTracker = segmentationCampaignTracker
                        ),
                        repository = SignUpRepositoryImpl(
                                accountService = accountService,
                                deviceFingerPrinter = deviceFingerPrinter,
                                campaignState = campaignState,
                                authService = authService,
                                credentialStorage = credentialStorage,
                                remoteConfig = remoteConfig
                        )
                ),
                liveData = it,
                coroutineContext = coroutineContext
        )
    }
}
