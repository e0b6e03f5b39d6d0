package net.jalvivia.android.api.xl

import net.jalvivia.android.api.xl.models.apixl.XLResultErrors

class ApiResponse<out T>(val code: Int, val body: T, val headers: Map<String, List<String>> = mapOf(), val errors: XLResultErrors? = null, val throwable: Throwable? = null) {
    val isSuccessful: Boolean
        get() = code in 200..299
}
