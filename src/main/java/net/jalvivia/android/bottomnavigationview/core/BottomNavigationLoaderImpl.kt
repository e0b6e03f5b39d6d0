/*
 * Collects one snapshot of what the bottom tabs display and passes it to the presenter in a single
 * present call. Each refresh reads the counter, Lara-dot, boost or incognito and live-badge
 * repositories and the onboarding rule one after another, so a refresh takes as long as all of
 * them together.
 */
package net.jalvivia.android.bottomnavigationview.core

import net.jalvivia.android.app.onboarding.OnboardingRule
import net.jalvivia.android.bottomnavigationview.presentation.BottomNavigationPresenterImpl
import net.jalvivia.android.bottomnavigationview.repository.BoostIncognitoRepositoryImpl
import net.jalvivia.android.bottomnavigationview.repository.CounterRepositoryImpl
import net.jalvivia.android.bottomnavigationview.repository.LaraDotCounterRepositoryImpl
import net.jalvivia.android.bottomnavigationview.repository.LiveBadgeRepositoryImpl
import net.jalvivia.android.counters.store.CounterType

/**
 * Reads what the tabs show (counters, Lara dot, boost or incognito, live badge, live coachmark) and
 * hands it to the presenter. Runs on the executor of ExecutingBottomNavigationCore.
 */
class BottomNavigationLoaderImpl(
    private val presenter: BottomNavigationPresenterImpl,
    private val boostIncognitoRepository: BoostIncognitoRepositoryImpl,
    private val counterRepository: CounterRepositoryImpl,
    private val laraDotCounterRepository: LaraDotCounterRepositoryImpl,
    private val liveBadgeRepository: LiveBadgeRepositoryImpl,
    private val onboardingDecider: OnboardingRule
) : BottomNavigationCore {

    override fun refresh() {
        // A missing counter counts as 0, and activities is favorites plus visits: 2 favorites and
        // no visits counter give 2, while 2 favorites and 3 visits give 5.
        presenter.present(
            BottomNavigationModel(
                messages = counterRepository.count(CounterType.MESSAGES) ?: 0,
                activities = (counterRepository.count(CounterType.FAVORITES) ?: 0) + (counterRepository.count(CounterType.VISITS) ?: 0),
                laraDot = laraDotCounterRepository.hasDot(),
                boostOrIncognito = boostIncognitoRepository.isBoostOrIncognitoActive(),
                live = liveBadgeRepository.isLive(),
                liveOnboarding = onboardingDecider.shouldShowLiveOnboarding()
            )
        )
    }
}

/** What the loader read, for the presenter. */
data class BottomNavigationModel(
    val messages: Int,
    val activities: Int,
    val laraDot: Boolean,
    val boostOrIncognito: Boolean,
    val live: Boolean,
    val liveOnboarding: Boolean
)
