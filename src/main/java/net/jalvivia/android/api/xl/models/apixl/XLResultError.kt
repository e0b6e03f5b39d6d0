/*
 * One entry of the error body; XLResultErrors takes its message from the first entry.
 */
package net.jalvivia.android.api.xl.models.apixl

data class XLResultError(val code: String? = null, val message: String? = null)
