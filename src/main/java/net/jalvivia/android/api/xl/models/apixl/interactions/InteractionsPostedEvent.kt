package net.jalvivia.android.api.xl.models.apixl.interactions

/**
 * Published once the interactions were posted.
 */
data class InteractionsPostedEvent(val interactions: Interactions)
