package net.jalvivia.android.api.xl.models.apixl.members.put

/**
 * Body of PUT /members/me: the changed parts of the member.
 */
data class JsonMutableMembers(val current: JsonMutableMember)
