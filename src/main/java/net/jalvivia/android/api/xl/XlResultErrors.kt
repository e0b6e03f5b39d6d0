/*
 * Maps an API error result to an XlErrorCode using only the first error's code. Null or empty
 * errors, or an unlisted code, give NULL.
 */
package net.jalvivia.android.api.xl

import net.jalvivia.android.api.xl.models.apixl.XLResultErrors

fun XLResultErrors.toErrorCode(): XlErrorCode {
    return XlErrorCode.values()
        .find { xlErrorCode ->
            val first = errors?.firstOrNull()
            xlErrorCode.code == first?.code
        } ?: XlErrorCode.NULL
}
