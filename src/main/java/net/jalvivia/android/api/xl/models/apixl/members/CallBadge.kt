/*
 * A call badge with an optional id, label, type and activation flag.
 */
package net.jalvivia.android.api.xl.models.apixl.members

data class CallBadge(
    val id: String? = null,
    val label: String? = null,
    val type: String? = null,
    val activated: Boolean? = null
)
