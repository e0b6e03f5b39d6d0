package net.jalvivia.android.api.xl.models.apixl.members

/**
 * A filter set on a member's answer, such as a chosen range.
 */
class MembersFilter : ProfileExtraValue()
