package net.jalvivia.android.app.format

/**
 * Holds the ordered deal-breaker options and their formatted count title.
 */
data class ProfileDealBreakerViewData(
    val dealBreakerListViewData: List<Option>,
    val dealBreakerTitle: String
)
