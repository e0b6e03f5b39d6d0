/*
 * The one optional url of a cross-sell response.
 */
package net.jalvivia.android.api.xl.models.apixl.crosssell

data class CrossSell(val url: String? = null)
