/*
 * Holds a required isAnonymous flag, decoded by a Moshi-generated adapter.
 */
package net.jalvivia.android.api.xl.models.apixl.inbox

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberRight(
    val isAnonymous: Boolean
)
