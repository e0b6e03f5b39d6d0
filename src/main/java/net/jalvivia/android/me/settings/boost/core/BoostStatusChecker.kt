/*
 * Loads the boosts and the auto-refill setting, then tells the presenter which boost state to
 * show. refresh reads the boost repository first. A SettingsAccountException or
 * SettingsBoostException from either repository goes to presenter.onError instead.
 */
package net.jalvivia.android.me.settings.boost.core

class BoostStatusChecker(
    private val presenter: BoostPresenterApi,
    private val accountRepository: AccountRepository,
    private val boostRepositoryImpl: BoostRepository
) : BoostStatusUpdater {

    override fun refresh() {
        try {
            val settingsBoost = boostRepositoryImpl.loadBoosts()
            val boosts = settingsBoost.boosts
            if (boosts == null) {
                presenter.showNoRemainingBoost(accountRepository.isBoostAutoRefillEnabled())
            } else {
                val isSmartBoostActive = accountRepository.isBoostAutoRefillEnabled()
                // Zero unused boosts give the same screen as missing boosts; a count of 3 instead
                // shows three remaining with the last expiration date.
                if (boosts.unusedBoostsCount == 0) {
                    presenter.showNoRemainingBoost(isSmartBoostActive)
                } else {
                    presenter.showRemainingBoosts(boosts.unusedBoostsCount, boosts.lastExpirationDate, isSmartBoostActive)
                }
            }
        } catch (e: SettingsAccountException) {
            handleError(e)
        } catch (e: SettingsBoostException) {
            handleError(e)
        }
    }

    fun handleError(e: Throwable) {
        presenter.onError(e)
    }
}
