package net.jalvivia.android.api.xl.models.enums

/**
 * A member's gender as the API writes it ("M" or "F").
 */
enum class Gender(val value: String) {
    MALE("M"),
    FEMALE("F");

    val code: String
        get() = value
}
