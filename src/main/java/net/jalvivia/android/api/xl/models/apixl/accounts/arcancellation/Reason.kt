/*
 * Holds one required reason string, written as the reason field.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts.arcancellation

data class Reason(val reason: String)
