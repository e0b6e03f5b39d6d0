/*
 * Reasons a member was deactivated, mapped from closed_by_user and fraud_user.
 */
package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.Json

enum class DeactivationReason {
    @Json(name = "closed_by_user") CLOSED_BY_USER,
    @Json(name = "fraud_user") FRAUD_USER
}
