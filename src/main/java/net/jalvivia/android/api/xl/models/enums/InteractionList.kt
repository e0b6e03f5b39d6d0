package net.jalvivia.android.api.xl.models.enums

/**
 * Interaction list, sent as the "list" query parameter.
 */
enum class InteractionList(private val value: String) {
    VISITS("visits"),
    VISITS_FILTERED("visits_filtered"),
    FAVORITES("favorites"),
    FAVORITES_FILTERED("favorites_filtered"),
    BLOCKED_PROFILES("blocked_profiles");

    fun value(): String = value
}
