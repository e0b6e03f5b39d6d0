package net.jalvivia.android.api.xl.models.apixl.interactions

/**
 * Published on the event bus once interactions were posted successfully.
 */
data class InteractionsPostedEvent(val interactions: Interactions)
