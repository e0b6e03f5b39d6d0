/*
 * Turns an API error list into user text by treating each error code as the name of an Android
 * string resource. The messages it finds are joined with newlines.
 */
package net.jalvivia.android.api.xl.utils

import android.content.res.Resources
import net.jalvivia.android.api.xl.models.apixl.XLResultError
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors

class ResourceErrorFormatter(
    val resources: Resources,
    val packageName: String
) : XlErrorsFormatter {

    override fun format(xlJalviviaError: XLResultErrors): String {
        // Null entries and codes without a matching string are dropped, and a null list yields "".
        return xlJalviviaError.errors?.mapNotNull { error ->
            resolveErrorMessage(error)
        }?.joinToString("\n") ?: ""
    }

    private fun resolveErrorMessage(e: XLResultError?): String? {
        if (e == null) return null
        val resourceId = resources.getIdentifier(e.code, "string", packageName)
        return if (resourceId != 0) {
            resources.getString(resourceId)
        } else null
    }
}
