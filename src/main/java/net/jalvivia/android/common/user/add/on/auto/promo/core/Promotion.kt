package net.jalvivia.android.common.user.add.on.auto.promo.core

/**
 * An add-on that the inbox auto-promo card may offer.
 */
sealed class Promotion
