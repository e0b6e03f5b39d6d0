/*
 * Regional settings holding one optional distance configuration.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

data class JsonRegional(val distance: JsonDistance? = null)
