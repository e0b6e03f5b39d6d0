package net.jalvivia.android.api.xl.models.enums

/**
 * Direction of an interaction list, sent as the "direction" query parameter.
 */
enum class Direction(private val value: String) {
    RECEIVED("received"),
    SENT("sent");

    fun value(): String = value
}
