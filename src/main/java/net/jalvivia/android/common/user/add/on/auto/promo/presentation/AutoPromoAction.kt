package net.jalvivia.android.common.user.add.on.auto.promo.presentation

/**
 * What a tap on the auto-promo card opens: the product named by [name].
 */
sealed class AutoPromoAction {
    abstract val name: String

    data class PassA(override val name: String) : AutoPromoAction()
    data class Zen(override val name: String) : AutoPromoAction()
    data class Premium(override val name: String) : AutoPromoAction()
    data class PassB(override val name: String) : AutoPromoAction()
    data class ContactFilter(override val name: String) : AutoPromoAction()
}
