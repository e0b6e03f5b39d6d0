package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.Json

/**
 * Body of GET /rights: whether the member holds each asked right.
 */
data class JsonRights(val rights: List<Right> = emptyList()) {
    data class Right(val name: String, @Json(name = "is_granted") val isGranted: Boolean = false)
}
