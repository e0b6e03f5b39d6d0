/*
 * Holds an on-site special offer's price as a string, or null.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

data class JsonSpecialOffersOnSite(val price: String? = null)
