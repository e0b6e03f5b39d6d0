/*
 * Builds the login object graph once, at construction. Callers get a view decorator backed by the
 * UI executor, and an interactor that is a delegate backed by executorService around
 * LoginInteractor. That interactor's results pass through LoginViewPresenter and then
 * TrackedLoginView, which logs each outcome before forwarding to the decorator's view. The
 * repository signs in with AuthService and keeps credentials in CredentialStorage. It also
 * refreshes remote configuration and sends the privacy consent after login.
 */
package net.jalvivia.android.login

import com.elnovex.executordecorator.MutableDecorator
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.ConfigurationService
import net.jalvivia.android.app.FeatureFlagDefaults
import net.jalvivia.android.common.configuration.remote.config.ConfigurationPublisher
import net.jalvivia.android.common.configuration.remote.config.RemoteConfigRefresher
import net.jalvivia.android.common.tracking.PrivacyOptinsSender
import net.jalvivia.android.common.tracking.PrivacyTrackerDataProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.login.core.LoginActions
import net.jalvivia.android.login.core.LoginInteractor
import net.jalvivia.android.login.presentation.LoginView
import net.jalvivia.android.login.presentation.LoginViewPresenter
import net.jalvivia.android.login.repository.CredentialLoginRepository
import net.jalvivia.android.tracker.EventTracker
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class LoginModule(
    private val executorFactory: ExecutorFactory,
    private val authService: AuthService,
    private val credentialStorage: CredentialStorage,
    private val eventLogger: EventTracker,
    private val configurationService: ConfigurationService,
    private val remoteConfigHelper: ObservableFlag,
    private val remoteConfig: RemoteConfig,
    private val privacyTrackerGateway: PrivacyTrackerDataProvider,
    private val privacyTrackerSender: PrivacyOptinsSender
) {

    /**
     * Must stay above interactor: property initializers run in declaration order, and
     * createInteractor reads view, so swapping them would hand it an uninitialized view.
     */
    val view: MutableDecorator<LoginView> = createView()
    val interactor: LoginActions = createInteractor()

    private fun createInteractor(): LoginActions {
        // The cast throws ClassCastException unless the given RemoteConfig also implements
        // MutableRemoteConfig, so this module needs such an instance.
        val configurationPublisher = ConfigurationPublisher(remoteConfig, remoteConfig as MutableRemoteConfig, FeatureFlagDefaults::defaultFlags)

        // Interactor work gets executorService while the view side uses the UI executor. The
        // refresher logs what it reports as a Timber warning and takes its frequency check from
        // the same remoteConfig.
        return ExecutorLoginDelegate(
            executorFactory.executorService,
            LoginInteractor(
                LoginViewPresenter(TrackedLoginView(view.asDecorated(), eventLogger)),
                CredentialLoginRepository(
                    authService,
                    RemoteConfigRefresher(configurationService, remoteConfigHelper, configurationPublisher, { Timber.w(it) }, RemoteConfigRefresher.createFrequencyCheck(remoteConfig)),
                    {
                        // Sends the current privacy consent once logged in
                        privacyTrackerSender(privacyTrackerGateway())
                    },
                    credentialStorage,
                    remoteConfig
                )
            )
        )
    }

    /**
     * Only the UI executor goes into this decorator. The tracked view built in createInteractor
     * forwards to its asDecorated() side.
     */
    private fun createView(): MutableDecorator<LoginView> {
        return ExecutorLoginView(
            executorFactory.createUiExecutor()
        )
    }
}
