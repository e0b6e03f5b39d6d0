package net.jalvivia.android.api.xl.models.apixl.accounts.arcancellation

import com.squareup.moshi.Json

/**
 * Whether the member's auto-renewal can be cancelled now.
 */
data class ARCancellable(@Json(name = "is_cancellable") val isCancellable: Boolean = false)
