package net.jalvivia.android.socialevents.detail.presentation

/**
 * The call to action of the bottom bar and the button style that shows it.
 */
data class EventDetailButton(val text: String, val enabled: Boolean, val style: Style) {
    enum class Style { PRIMARY, SECONDARY }
}
