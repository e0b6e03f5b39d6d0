/*
 * One entry of JsonAbTests: a test id and its group_id, both required.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts.me.abtests

import com.squareup.moshi.Json

data class JsonAbTest(val id: String, @Json(name = "group_id") val groupId: Int)
