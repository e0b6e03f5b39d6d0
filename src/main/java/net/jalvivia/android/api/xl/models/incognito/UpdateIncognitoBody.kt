/*
 * Body of IncognitoService.update: turns incognito on or off.
 */
package net.jalvivia.android.api.xl.models.incognito

import com.squareup.moshi.Json

data class UpdateIncognitoBody(@Json(name = "is_activated") val isActivated: Boolean)
