package net.jalvivia.android.api.xl.models.apixl

/**
 * Error body of the XL API: {"errors": [{"code": "...", "message": "..."}]}.
 */
data class XLResultErrors(val errors: List<XLResultError>? = null) {

    /**
     * Message of the first error, if any.
     */
    val message: String?
        get() = errors?.firstOrNull()?.message
}
