package net.jalvivia.android.api.xl.models.apixl.invitations

/**
 * The invitations received; meta.count is how many there are in all.
 */
data class JsonInvitationsResponse(
    val results: List<JsonInvitationsResult>? = null,
    val meta: Meta? = null
) {
    data class Meta(val count: Int? = null)
}
