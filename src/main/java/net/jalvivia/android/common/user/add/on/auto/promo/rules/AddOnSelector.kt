/*
 * Picks the single promotion to show from a list. ContactFilterPromotion, PassAPromotion and
 * PassBPromotion win first, by list position. Otherwise it falls back to PremiumPromotion or
 * ZenPromotion, in an order set by the account's isPremium flag, and a chosen Zen promotion is
 * copied with that flag.
 */
package net.jalvivia.android.common.user.add.on.auto.promo.rules

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoRule
import net.jalvivia.android.common.user.add.on.auto.promo.core.ContactFilterPromotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.PassAPromotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.PassBPromotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.PremiumPromotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.Promotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.ZenPromotion

class AddOnSelector(
    private val accountGateway: AccountGateway
) : AutoPromoRule {

    /**
     * Returns null only when neither step finds a match, for example for an empty list.
     */
    override fun pickAddOn(addOns: List<Promotion>): Promotion? {
        return addOns.firstOrNull {
            it is ContactFilterPromotion
                || it is PassAPromotion
                || it is PassBPromotion
        } ?: pickPreferredAddOn(addOns)
    }

    fun pickPreferredAddOn(addOns: List<Promotion>): Promotion? {
        // A null account counts as false here.
        val male = accountGateway.getAccount()?.isPremium == true
        val preferredOrder = if (male) {
            listOf<(List<Promotion>) -> Promotion?>(
                { promotions -> promotions.firstOrNull { it is PremiumPromotion } },
                { promotions -> promotions.firstOrNull { it is ZenPromotion } },
            )
        } else {
            listOf<(List<Promotion>) -> Promotion?>(
                { promotions -> promotions.firstOrNull { it is ZenPromotion } },
                { promotions -> promotions.firstOrNull { it is PremiumPromotion } },
            )
        }
        // The pickers run in order and stop at the first non-null result: for a premium account,
        // [Zen, Premium] yields Premium; otherwise it yields Zen.
        return preferredOrder.firstNotNullOfOrNull { pick ->
            pick(addOns)
        }?.let { addOn ->
            if (addOn is ZenPromotion) {
                // The flag is the same value that set the order above.
                addOn.copy(male = male)
            } else {
                addOn
            }
        }
    }
}
