/*
 * JSON values link and deeplink map to LINK and DEEPLINK.
 */
package net.jalvivia.android.api.xl.models

import com.squareup.moshi.Json

enum class PromotionLinkType {
    @Json(name = "link") LINK,
    @Json(name = "deeplink") DEEPLINK
}
