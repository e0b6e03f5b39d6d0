/*
 * Holds a formatted price, its label and an optional pass incentive.
 */
package net.jalvivia.android.socialevents.registration.presentation

data class PriceViewModel(val price: String, val type: String, val passIncentive: String?)
