/*
 * Configuration holding a package name read from package_name, null when absent.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.Json

data class JsonAffiny(@Json(name = "package_name") val packageName: String? = null)
