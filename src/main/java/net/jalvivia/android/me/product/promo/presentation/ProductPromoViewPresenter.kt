/*
 * Turns each presenter call into a ProductPromoViewState for the view callback, filling texts from
 * Android resources and attaching fixed tracking tags (product type, category, click and display
 * actions, label, action code) for each promo kind. Two remote-config flags in the feature-flip
 * namespace switch the premium and pass wording, while the zen description depends on the
 * account's gender read again from the gateway. Errors are only logged and never reach the view.
 */
package net.jalvivia.android.me.product.promo.presentation

import android.content.res.Resources
import jalvivia.android.me.product.promo.R
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.me.product.promo.core.ProductPromoException
import net.jalvivia.android.me.product.promo.core.ProductPromoPresenter
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class ProductPromoViewPresenter(
    private val view: (ProductPromoViewState) -> Unit,
    private val resources: Resources,
    private val accountGateway: AccountGateway,
    private val remoteConfig: RemoteConfig
) : ProductPromoPresenter {

    override fun hide() {
        view(ProductPromoViewState.ProductPromoHidden)
    }

    override fun showPremium() {
        // Only a true flag picks the new-deal title and description; the CTA, icon and tracking
        // tags are the same in both branches.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("wording_premium_newdeal_de") == true) {
            view(
                ProductPromoViewState.Success(
                    title = resources.getString(R.string.newdeal_premium_title),
                    desc = resources.getString(R.string.newdeal_premium_desc),
                    cta = resources.getString(R.string.premium_cta),
                    iconResId = R.drawable.ic_premium,
                    productTypeName = "OPT_PREMIUM",
                    categoryTag = "ME",
                    actionClickTag = "Promo Premium Click",
                    actionDisplayTag = "Promo Premium Display",
                    labelTag = "SUB",
                    actionCode = "1051"
                )
            )
        } else {
            view(
                ProductPromoViewState.Success(
                    title = resources.getString(R.string.premium_title),
                    desc = resources.getString(R.string.premium_desc),
                    cta = resources.getString(R.string.premium_cta),
                    iconResId = R.drawable.ic_premium,
                    productTypeName = "OPT_PREMIUM",
                    categoryTag = "ME",
                    actionClickTag = "Promo Premium Click",
                    actionDisplayTag = "Promo Premium Display",
                    labelTag = "SUB",
                    actionCode = "1051"
                )
            )
        }
    }

    override fun showZen() {
        view(
            ProductPromoViewState.Success(
                title = resources.getString(R.string.zen_title),
                desc = if (accountGateway.getAccount()?.isFemale == true) {
                    // Gender is read from the gateway here rather than passed in; a null account
                    // or an isFemale other than true selects the male description.
                    resources.getString(R.string.zen_desc_for_female)
                } else {
                    resources.getString(R.string.zen_desc_for_male)
                },
                cta = resources.getString(R.string.zen_cta),
                iconResId = R.drawable.ic_zen,
                productTypeName = "OPT_ZEN",
                categoryTag = "ME",
                actionClickTag = "Promo Zen Click",
                actionDisplayTag = "Promo Zen Display",
                labelTag = "SUB",
                actionCode = "1051"
            )
        )
    }

    /**
     * isForMale is true only for a known male account, as decided by the interactor.
     */
    override fun showPass(isForMale: Boolean) {
        // Only with this flag true does isForMale change the text; the flag-off branch ignores it
        // and uses the plain pass strings.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("me_promo_new_rights") == true) {
            view(
                ProductPromoViewState.Success(
                    title = passTitle(isForMale),
                    desc = passDesc(isForMale),
                    cta = resources.getString(R.string.pass_cta_nd),
                    iconResId = R.drawable.ic_pass,
                    productTypeName = "PASS",
                    categoryTag = "ME",
                    actionClickTag = "Promo Pass Click",
                    actionDisplayTag = "Promo Pass Display",
                    labelTag = "REG",
                    actionCode = "1051"
                )
            )
        } else {
            view(
                ProductPromoViewState.Success(
                    title = resources.getString(R.string.pass_title),
                    desc = resources.getString(R.string.pass_desc),
                    cta = resources.getString(R.string.pass_cta),
                    iconResId = R.drawable.ic_pass,
                    productTypeName = "PASS",
                    categoryTag = "ME",
                    actionClickTag = "Promo Pass Click",
                    actionDisplayTag = "Promo Pass Display",
                    labelTag = "REG",
                    actionCode = "1051"
                )
            )
        }
    }

    /**
     * The contextualized pass B promo has its own tag set: category Promo, its own click and
     * display actions, and action code 1091 instead of the 1051 used by every other promo here.
     */
    override fun showContextualized() {
        view(
            ProductPromoViewState.Success(
                title = resources.getString(R.string.pass_b_contextualized_title),
                desc = resources.getString(R.string.pass_b_contextualized_desc),
                cta = resources.getString(R.string.pass_b_contextualized_cta),
                iconResId = R.drawable.ic_contextualized,
                productTypeName = "OPT_NEWDEALB",
                categoryTag = "Promo",
                actionClickTag = "Click_Breaker_Me",
                actionDisplayTag = "Display_Breaker_Me",
                labelTag = "Promo_pass_B_contextualized",
                actionCode = "1091"
            )
        )
    }

    /**
     * No state is sent to the view, so whatever was last posted stays shown.
     */
    override fun logError(cause: ProductPromoException) {
        Timber.e(cause)
    }

    /**
     * isForMale true selects the Fx description, false the plain nd one.
     */
    fun passDesc(isForMale: Boolean): String =
        resources.getString(
            if (isForMale) {
                R.string.pass_desc_nd_Fx
            } else {
                R.string.pass_desc_nd
            }
        )

    /**
     * Same choice as passDesc, applied to the title.
     */
    fun passTitle(isForMale: Boolean): String =
        resources.getString(
            if (isForMale) {
                R.string.pass_title_nd_Fx
            } else {
                R.string.pass_title_nd
            }
        )

}
