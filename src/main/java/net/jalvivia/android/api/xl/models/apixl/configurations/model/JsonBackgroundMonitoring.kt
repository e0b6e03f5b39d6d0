/*
 * Background monitoring switch; enabled stays null when the configuration leaves it out.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

data class JsonBackgroundMonitoring(val enabled: Boolean? = null)
