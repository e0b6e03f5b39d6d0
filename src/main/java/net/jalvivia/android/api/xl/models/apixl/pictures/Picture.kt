/*
 * Builds image-URL lookups over a picture's `links` map, whose keys are format names. Fixed
 * formats map to one key. Sized formats hold an "_xn" placeholder that getSizedFormat turns into a
 * numbered key, and findLink tries those numbered keys in the order given before falling back to
 * the unsized key. The companion holds the shared format instances and a field filter built from
 * the medium square format.
 */
package net.jalvivia.android.api.xl.models.apixl.pictures

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Picture(
    var id: String = "picture-without-id",
    var type: String? = null,
    @Json(name = "is_valid") var isValid: Boolean = false,
    @Json(name = "creation_date") var creationDate: OffsetDateTime? = null,
    var links: Map<String, Link> = mapOf(),
    @Json(name = "is_main") var isMain: Boolean = false
) {

    val fullLink: Link?
        get() = links[fullFormat.defaultFormat]

    val squareXsmallLink: Link?
        get() = findLink(squareXsmallFormat, 3, 2, 1)

    val squareLargeLink: Link?
        get() = findLink(squareLargeFormat, 3, 2, 1)

    val squareMediumLink: Link?
        get() = findLink(squareMediumFormat, 3, 2, 1)

    val squareSmallLink: Link?
        get() = findLink(squareSmallFormat, 3, 2, 1)

    val thumbBlurredLink: Link?
        get() = links[thumbBlurredFormat.defaultFormat]

    val mediumBlurredLink: Link?
        get() = links[mediumBlurredFormat.defaultFormat]

    /**
     * Looks up every requested size, keeps the hits and returns the first in argument order; only
     * when none exists does it read the bare format key. For squareMediumFormat with sizes 3, 2, 1
     * it tries "square_medium_x3", "square_medium_x2", "square_medium_x1", then
     * "square_medium_xn".
     */
    fun findLink(format: PictureFormat, vararg sizeDescending: Int) =
        sizeDescending
                .toList()
                .mapNotNull { index -> links[format.getSizedFormat(index)] }
                .firstOrNull()
                ?: links[format.format]

    companion object {
        val fullFormat: PictureFormat = FixedFormat("full")
        val squareXsmallFormat: PictureFormat = SizedFormat("square_xsmall_xn")
        val squareSmallFormat: PictureFormat = SizedFormat("square_small_xn")
        val squareMediumFormat: PictureFormat = SizedFormat("square_medium_xn")
        val squareLargeFormat: PictureFormat = SizedFormat("square_large_xn")
        val mediumBlurredFormat: PictureFormat = FixedFormat("medium_blurred")
        val thumbBlurredFormat: PictureFormat = FixedFormat("thumb_blurred")

        /** The formats a member request asks for to read [squareMediumLink]: each size, then the unsized key. */
        fun fieldsFilter(): FieldsFilter = FieldsFilter(
            (listOf(3, 2, 1).map { squareMediumFormat.getSizedFormat(it) } + squareMediumFormat.format).joinToString(",")
        )
    }

    /** A `pictures(...)` field filter's formats, comma-separated. */
    class FieldsFilter(val value: String)

    interface PictureFormat {
        val format: String

        fun getSizedFormat(value: Int): String

        val defaultFormat: String
    }

    class FixedFormat(override val format: String) : PictureFormat {

        /**
         * A fixed format has a single key, so the size argument is ignored.
         */
        override fun getSizedFormat(value: Int) = format

        override val defaultFormat: String = format

    }

    class SizedFormat(override val format: String) : PictureFormat {

        /**
         * Replaces each "_xn" with "_x" plus the number, so 2 turns "square_small_xn" into
         * "square_small_x2".
         */
        override fun getSizedFormat(value: Int) = format.replace("_xn", "_x$value")

        override val defaultFormat: String = format

    }

}
