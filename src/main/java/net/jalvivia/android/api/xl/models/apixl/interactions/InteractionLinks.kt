package net.jalvivia.android.api.xl.models.apixl.interactions

import com.squareup.moshi.Json

/** The member an interaction links to; the API names that member's id "aboid", as in its member objects. */
data class InteractionLinks(@Json(name = "aboid") var aboId: String? = null)
