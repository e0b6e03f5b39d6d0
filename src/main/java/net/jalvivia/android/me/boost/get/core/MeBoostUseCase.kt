/*
 * Loads the profile's boost data on each execute call and routes it to one presenter callback.
 * Boost data is checked first, then eligibility and photo flags. Loading failures reported as
 * MeBoostException go to onError.
 */
package net.jalvivia.android.me.boost.get.core

class MeBoostUseCase(
    private val repository: MeBoostRepositoryContract,
    private val presenter: MeBoostPresenter
) : MeBoostInteractor {

    override fun execute() {
        try {
            val meBoost = repository.load()
            val boosts = meBoost.boosts
            // When boosts is present, eligibility and the photo flags are ignored.
            when {
                boosts != null -> {
                    when {
                        boosts.hasActiveBoost -> {
                            presenter.onBoostActive(boosts)
                        }
                        // Reached only without an active boost, so isEmpty here means no unused
                        // boosts: unusedBoostsCount 0 shows the promo, while 2 shows the unused
                        // card.
                        boosts.isEmpty -> {
                            presenter.onEndedBoosts(boosts.endedBoosts)
                        }
                        else -> {
                            presenter.onBoostEnded(boosts)
                        }
                    }
                }
                meBoost.isEligible -> {
                    when {
                        meBoost.hasNoPhoto -> {
                            presenter.onNoPhoto()
                        }
                        meBoost.hasNotValidPhoto -> {
                            presenter.onNotValidPhoto()
                        }
                        else -> {
                            presenter.onEndedBoosts(emptyList())
                        }
                    }
                }
                else -> {
                    presenter.onLoading()
                }
            }
        } catch (e: MeBoostException) {
            // Only MeBoostException is caught; any other exception from load or the presenter
            // reaches the caller.
            presenter.onError(e)
        }
    }
}
