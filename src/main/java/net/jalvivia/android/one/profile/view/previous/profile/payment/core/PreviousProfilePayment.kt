/*
 * Carries the avatar string and isMale flag from repository to presenter.
 */
package net.jalvivia.android.one.profile.view.previous.profile.payment.core

data class PreviousProfilePayment(
    val previousProfileAvatar: String,
    val isMale: Boolean
)
