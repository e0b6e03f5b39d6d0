/*
 * Wraps an HTTP result with its status code, optional body, headers, parsed error body and
 * throwable. isSuccessful holds only for codes 200 through 299.
 */
package net.jalvivia.android.api.xl

import net.jalvivia.android.api.xl.models.apixl.XLResultErrors

class ApiResponse<out T>(val code: Int, val body: T?, val headers: Map<String, List<String>> = mapOf(), val errorBody: XLResultErrors? = null, val error: Throwable? = null) {
    val errors: XLResultErrors?
        get() = errorBody
    val throwable: Throwable?
        get() = error

    val isSuccessful: Boolean
        get() = code in 200..299
}
