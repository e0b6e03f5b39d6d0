package net.jalvivia.android.api.xl.models.apixl.members

/**
 * Body of GET /members/me and /members/{aboId}.
 */
data class Members(val member: Member)
