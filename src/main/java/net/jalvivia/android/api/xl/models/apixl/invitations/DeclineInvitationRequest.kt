package net.jalvivia.android.api.xl.models.apixl.invitations

/**
 * Body of a declined invitation: where the member declined it.
 */
data class DeclineInvitationRequest(val origin: String? = null)
