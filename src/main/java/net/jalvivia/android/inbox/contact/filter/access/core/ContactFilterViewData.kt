package net.jalvivia.android.inbox.contact.filter.access.core

import net.jalvivia.android.inbox.R

/**
 * The toolbar item for a member who has the contact filters (black, with its coachmark unless the
 * pink promotion was shown before) or who is eligible to an offer that brings them (pink).
 */
class ContactFilterViewData(private val hasAccess: Boolean) {
    fun icon() = R.drawable.ic_contact_filter
    fun iconTint() = if (hasAccess) R.color.inbox_contact_filter_access else R.color.inbox_contact_filter_promo
    fun isNewFeature() = hasAccess
    fun shouldMarkFeatureSeen() = !hasAccess
    fun category() = "contact_filter"
    fun displayAction() = "contact_filter_icon_${color()}_inbox_display"
    fun clickAction() = "contact_filter_icon_${color()}_inbox_tap"
    fun label(): String? = null
    private fun color() = if (hasAccess) "black" else "pink"
}
