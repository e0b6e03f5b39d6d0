/*
 * Pass promo failure with a required message and an optional cause.
 */
package net.jalvivia.android.one.profile.view.pass.promo.core

class PassPromoException(message: String, cause: Throwable? = null) : Exception(message, cause)
