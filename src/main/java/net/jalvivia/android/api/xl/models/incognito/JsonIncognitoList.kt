package net.jalvivia.android.api.xl.models.incognito

/**
 * Body of GET /incognito/last: the member's incognito periods, latest first.
 */
data class JsonIncognitoList(val incognitos: List<JsonIncognito> = emptyList())
