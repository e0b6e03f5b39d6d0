/*
 * Builds the object graph behind the discover feeds screen and exposes only its finished view
 * model. A single MutableLiveData is shared at both ends: the presenter writes feed states into
 * it, and FeedsViewModel holds the same instance, presumably for the UI to observe. Onboarding
 * rules read preferences through a lazily invoked provider. Every holder instance wires a fresh
 * graph, so nothing is shared between two holders.
 */
package net.jalvivia.android.discover

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.app.managers.createPreferences
import net.jalvivia.android.app.onboarding.OnboardingDecider
import net.jalvivia.android.app.onboarding.OnboardingPreferences
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.discover.core.DiscoverFeeds
import net.jalvivia.android.discover.feeds.presentation.FeedsState
import net.jalvivia.android.discover.feeds.presentation.FeedsViewModel
import net.jalvivia.android.discover.presentation.DiscoverFeedsPresenter
import net.jalvivia.android.discover.repository.MembersStoreDiscoverRepository
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Acts only as a construction scope: after init, callers use just presenter, and the constructor
 * parameters are not kept as fields.
 */
internal class DiscoverPresenterHolder(
    resources: Resources,
    accountGateway: AccountGateway,
    executorFactory: ExecutorFactory,
    brandResources: BrandResources,
    remoteConfig: RemoteConfig,
    sharedPreferencesFactory: SharedPreferencesFactory,
    membersStore: MembersStore
) {

    /**
     * Passed as a function so the preferences file is created only when OnboardingPreferences
     * invokes it, not when the holder is built.
     */
    private val sharedPreferencesProvider = {
        sharedPreferencesFactory.createPreferences("onboarding_state")
    }

    val presenter: FeedsViewModel = run {
        // This instance is both the presenter's output and the view model's state source; two
        // separate instances would disconnect rendering from observation.
        val liveData = MutableLiveData<FeedsState>()
        // The view callback uses postValue rather than setValue because the use case runs on the
        // IO context, and postValue may be called from a background thread.
        val discoverFeedsPresenter = DiscoverFeedsPresenter(
            resources = resources,
            discoverView = liveData::postValue,
            brandResources = brandResources
        )
        // Combines the remote config with persisted onboarding state so that the feeds use case
        // can apply the onboarding rule.
        val onBoardingDecider = OnboardingDecider(
            remoteConfig = remoteConfig,
            state = OnboardingPreferences(sharedPreferencesProvider)

        )
        // Shares the same remoteConfig instance with the onboarding decider, so both read one
        // configuration source.
        val useCase = DiscoverFeeds(
            accountGateway = accountGateway,
            presenter = discoverFeedsPresenter,
            remoteConfig = remoteConfig,
            onboardingRule = onBoardingDecider,
            repository = MembersStoreDiscoverRepository(
                store = membersStore
            )
        )
        // The last expression of run, so this view model becomes the value of presenter.
        FeedsViewModel(
            liveData = liveData,
            interactor = useCase,
            coroutineContext = executorFactory.ioContext
        )
    }
}
