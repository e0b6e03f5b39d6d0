/*
 * Builds SearchOnBoardingViewModel on request from an onboarding rule and coroutine contexts. The
 * rule is an OnboardingDecider made from the stored remote config and onboarding state, and it is
 * recreated on each create call. The view model also gets a fresh MutableLiveData, the IO context
 * for background work and the main context.
 */
package net.jalvivia.android.discover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.app.onboarding.OnboardingDecider
import net.jalvivia.android.app.onboarding.OnboardingState
import net.jalvivia.android.discover.onboarding.SearchOnBoardingViewModel
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.remoteconfig.RemoteConfig

internal class OnboardingViewModelFactory(
    private val remoteConfig: RemoteConfig,
    private val executorFactory: ExecutorFactory,
    private val onBoardingState: OnboardingState
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact class equality: only SearchOnBoardingViewModel itself is built, and the cast below
        // is justified by this check.
        if (modelClass == SearchOnBoardingViewModel::class.java) {
            @Suppress("UNCHECKED_CAST")
            return SearchOnBoardingViewModel(
                mutableLiveData = MutableLiveData(),
                onBoardingRule = OnboardingDecider(remoteConfig, onBoardingState),
                coroutineContext = executorFactory.ioContext,
                coroutineMainContext = executorFactory.mainContext
            ) as T
        } else {
            // Unsupported classes fail fast, with the class named in the message.
            throw IllegalArgumentException("Cannot build view model: $modelClass")
        }
    }

}
