package net.jalvivia.android.api.xl.models.incognito

/**
 * Body of GET /incognito: the member's incognito, null when the member has none.
 */
data class JsonIncognitoResult(val incognito: JsonIncognito? = null)
