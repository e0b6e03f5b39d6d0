/*
 * Value holder for a product name, compared by that name.
 */
package net.jalvivia.android.common.eligibility.core

data class EligibleProduct(val name: String)
