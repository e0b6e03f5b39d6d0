package net.jalvivia.android.api.xl.models.enums

import com.squareup.moshi.Json

/**
 * A member's gender followed by the searched gender; NULL for a missing or unknown value.
 */
enum class Gender2(val value: String?) {
    @Json(name = "MF") MF("MF"),
    @Json(name = "FM") FM("FM"),
    @Json(name = "MM") MM("MM"),
    @Json(name = "FF") FF("FF"),
    NULL(null);

    fun isSeekingMale(): Boolean = this == FM || this == MM

    /** The member's own gender is the first letter, as Account.isFemale reads it. */
    val isFemale: Boolean
        get() = this == FM || this == FF

    companion object {
        @JvmStatic
        fun fromValue(value: String?): Gender2 =
            values().firstOrNull { it.value != null && it.value.equals(value, ignoreCase = true) } ?: NULL
    }
}
