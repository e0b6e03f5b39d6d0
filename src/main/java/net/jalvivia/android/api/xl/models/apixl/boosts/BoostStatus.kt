package net.jalvivia.android.api.xl.models.apixl.boosts

/**
 * A boost's status, as the API writes it; ALL asks for every boost.
 */
enum class BoostStatus(val value: String) {
    ALL("all"),
    CREATED("created"),
    STARTED("started"),
    ENDED("ended")
}
