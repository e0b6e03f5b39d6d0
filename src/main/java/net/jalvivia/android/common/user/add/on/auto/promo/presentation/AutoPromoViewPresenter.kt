/*
 * Turns the core promo outcome into view states for the inbox. showPromotion maps each Promotion
 * subtype to an InboxAutoPromoViewModel and pushes Display to the view callback, while onError
 * logs and pushes Hidden. Text comes from Resources. Remote config is read again on every mapping
 * for the first-month price and for the flag that swaps the premium wording.
 */
package net.jalvivia.android.common.user.add.on.auto.promo.presentation

import android.content.res.Resources
import net.jalvivia.android.common.user.add.on.auto.promo.R
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoPresenter
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoType
import net.jalvivia.android.common.user.add.on.auto.promo.core.ContactFilterPromotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.PassAPromotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.PassBPromotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.PremiumPromotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.Promotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.ZenPromotion
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

/**
 * Maps a [Promotion] to an [InboxAutoPromoViewModel]
 */
class AutoPromoViewPresenter(
        private val view: (AutoPromoViewState) -> Unit,
        private val resources: Resources,
        private val remoteConfig: RemoteConfig
) : AutoPromoPresenter {

    /**
     * The view model is built before view is called, so if a resource lookup throws, no Display
     * state is sent.
     */
    override fun showPromotion(promotion: Promotion) = view(AutoPromoViewState.Display(promotion.toViewModel()))

    override fun onError(ex: Throwable?) {
        ex.let {
            // A null ex means the rule found nothing to show and is logged at debug level; a real
            // exception is logged at verbose level with its stack trace.
            if (it == null) Timber.d("No auto promo to display") else Timber.v(it, "No auto promo to display")
        }
        // Hidden is sent for both the empty and the failing case.
        view(AutoPromoViewState.Hidden)
    }

    /**
     * Each branch pairs a drawable and strings with an AutoPromoAction that wraps the promotion's
     * name. Pass A's description depends on its type, zen's on its male flag and premium's on the
     * remote config flag. Pass B and contact filter use fixed strings.
     */
    fun Promotion.toViewModel() =
            when (this) {
                is PassAPromotion -> InboxAutoPromoViewModel(
                        icon = R.drawable.ic_auto_promo_pass_a,
                        title = resources.getString(R.string.inbox_auto_promo_special_offer_pass_title),
                        description = type.formatPromoDescription(),
                        action = AutoPromoAction.PassA(name))
                is ZenPromotion -> InboxAutoPromoViewModel(
                        icon = R.drawable.ic_auto_promo_zen,
                        title = resources.getString(R.string.inbox_auto_promo_zen_title),
                        description = getZenDescription(),
                        action = AutoPromoAction.Zen(name))
                is PremiumPromotion -> InboxAutoPromoViewModel(
                        icon = R.drawable.ic_auto_promo_premium,
                        title = getPremiumTitle(),
                        description = getPremiumDescription(),
                        action = AutoPromoAction.Premium(name))
                is PassBPromotion -> InboxAutoPromoViewModel(
                        icon = R.drawable.ic_auto_promo_pass_b,
                        title = resources.getString(R.string.inbox_auto_promo_pass_b_contextualized_title),
                        description = resources.getString(R.string.inbox_auto_promo_pass_b_contextualized_desc),
                        action = AutoPromoAction.PassB(name))
                is ContactFilterPromotion -> InboxAutoPromoViewModel(
                        icon = R.drawable.ic_auto_promo_contact_filter,
                        title = resources.getString(R.string.inbox_auto_promo_contact_filter_title),
                        description = resources.getString(R.string.inbox_auto_promo_contact_filter_desc),
                        action = AutoPromoAction.ContactFilter(name))
            }

    /**
     * Both discount variants fill their own template with the shared discount string. For example,
     * PROMO_50_OFF loads the 50 template and puts the discount text into its placeholder.
     */
    fun AutoPromoType.formatPromoDescription() =
            when (this) {
                AutoPromoType.PROMO_30_OFF -> resources.getString(R.string.inbox_auto_promo_special_offer_pass_30)
                        .format(resources.getString(R.string.inbox_auto_promo_special_offer_discount))
                AutoPromoType.PROMO_50_OFF -> resources.getString(R.string.inbox_auto_promo_special_offer_pass_50)
                        .format(resources.getString(R.string.inbox_auto_promo_special_offer_discount))
                AutoPromoType.FIRST_MONTH_CHEAP -> {
                    // The price is read as text from the defaults namespace, so no number or
                    // currency formatting is applied here.
                    val newPrice = remoteConfig.forNamespace("defaults").getString("special_offer_on_site_price")
                    // If no price comes back, the template is filled with three question marks
                    // instead.
                    resources.getString(R.string.inbox_auto_promo_special_offer_pass_first_month_cheap).format(newPrice ?: "???")
                }
            }

    /**
     * A male value of true picks the man wording; the default false picks the woman wording.
     */
    fun ZenPromotion.getZenDescription(): String =
            if (male) resources.getString(R.string.inbox_auto_promo_zen_desc_man) else resources.getString(R.string.inbox_auto_promo_zen_desc_woman)

    fun getPremiumDescription(): String =
            if (remoteConfig.forNamespace("feature-flip").getBoolean("wording_premium_newdeal_de") == true)
                resources.getString(R.string.inbox_auto_promo_premium_desc_newdeal)
            else
                resources.getString(R.string.inbox_auto_promo_premium_desc)

    fun getPremiumTitle(): String =
            if (remoteConfig.forNamespace("feature-flip").getBoolean("wording_premium_newdeal_de") == true)
                resources.getString(R.string.inbox_auto_promo_premium_title_newdeal)
            else
                resources.getString(R.string.inbox_auto_promo_premium_title)
}
