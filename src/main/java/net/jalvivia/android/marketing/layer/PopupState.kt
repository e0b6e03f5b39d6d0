package net.jalvivia.android.marketing.layer

/**
 * What the marketing layer remembers between checks: connections counted, whether and when it was
 * last shown, and how many times.
 */
interface PopupState {
    var lastDisplayedDate: Long
    var hasBeenDisplayed: Boolean
    var connectionCount: Int
    var displayCount: Int
}
