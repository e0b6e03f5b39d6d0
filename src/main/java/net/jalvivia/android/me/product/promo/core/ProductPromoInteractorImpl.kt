/*
 * Chooses one promo from the eligibility catalog and the account's gender and tells the presenter,
 * which turns that choice into a view state. Pass wins over passB, which wins over zen and
 * premium; with neither zen nor premium the promo is hidden.
 */
package net.jalvivia.android.me.product.promo.core

import net.jalvivia.android.account.account.AccountGateway

class ProductPromoInteractorImpl(
    private val repository: ProductPromoRepository,
    private val presenter: ProductPromoPresenter,
    private val accountGateway: AccountGateway
) : ProductPromoInteractor {

    override fun load() {
        try {
            val isFemale = accountGateway.getAccount()?.isFemale
            val catalog = repository.getCatalog()

            catalog.pass?.let {
                // A missing account makes isFemale null, so showPass(false): only a known male
                // account gets true.
                presenter.showPass(isFemale == false)
                return
            }

            catalog.passB?.let {
                presenter.showContextualized()
                return
            }

            if (catalog.zen ?: catalog.premium == null) {
                presenter.hide()
            }

            // Female accounts prefer zen over premium; male or unknown accounts prefer premium
            // over zen.
            if (isFemale == true) {
                catalog.zen?.let {
                    presenter.showZen()
                    return
                }

                catalog.premium?.let {
                    presenter.showPremium()
                    return
                }
            } else {
                catalog.premium?.let {
                    presenter.showPremium()
                    return
                }

                catalog.zen?.let {
                    presenter.showZen()
                    return
                }
            }
        } catch (exception: ProductPromoException) {
            // Only ProductPromoException is caught; it is logged and no new state is posted.
            presenter.logError(exception)
        }
    }

}
