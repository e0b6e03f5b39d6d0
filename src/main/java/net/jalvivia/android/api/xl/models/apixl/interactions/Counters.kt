package net.jalvivia.android.api.xl.models.apixl.interactions

/**
 * Body of GET /interactions/counters.
 */
data class Counters(val counters: InteractionsCounters? = null)
