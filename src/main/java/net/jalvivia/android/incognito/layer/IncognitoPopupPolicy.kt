/*
 * Decides whether the incognito promo may be shown and shows it. Before opening the dialog it
 * records the display in IncognitoPopupState, so it is not offered again while that flag stays
 * set.
 */
package net.jalvivia.android.incognito.layer

import androidx.fragment.app.FragmentManager
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.popup.PopupRule
import timber.log.Timber

/**
 * Règles d'éligibilité spécifique au mode incognito
 */
class IncognitoPopupPolicy(
    private val eligibilityService: EligibilityService,
    private val state: IncognitoPopupState,
    private val source: String?
) : PopupRule {

    private val dialogTag = "INCOGNITO_DIALOG_TAG"

    /**
     * Evaluates left to right and stops at the first false, so the catalog request runs only when
     * the source matches and the popup has not been shown.
     */
    override fun isEligible(): Boolean = isFromIncognito() && !state.isPopupShown() && hasCatalogProduct()

    override fun show(fragmentManager: FragmentManager) {
        state.setPopupShown(true)
        IncognitoPopupFragment.show(fragmentManager, dialogTag)
    }

    /**
     * A null source counts as incognito, so only a non-null source other than "incognito" fails
     * this check.
     */
    private fun isFromIncognito() = source == "incognito" || source == null

    /**
     * Contrôle l'existence du produit dans le catalogue
     */
    private fun hasCatalogProduct(): Boolean {
        return try {
            val product = eligibilityService.getCatalog().body
                    ?.catalog
                    ?.products
                    ?.incognito

            product != null

        } catch (xlError: XlException) {
            Timber.e(xlError)
            // A failed catalog call is logged and treated as a missing product, making the popup
            // ineligible.
            false
        }
    }

}
