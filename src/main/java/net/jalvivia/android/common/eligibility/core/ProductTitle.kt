/*
 * Single-name value type; equality and copy come from the data class.
 */
package net.jalvivia.android.common.eligibility.core

data class ProductTitle(val name: String)
