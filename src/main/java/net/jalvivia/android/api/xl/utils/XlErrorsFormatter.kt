/*
 * Contract for rendering an XLResultErrors value as one display string.
 */
package net.jalvivia.android.api.xl.utils

import net.jalvivia.android.api.xl.models.apixl.XLResultErrors

interface XlErrorsFormatter {
    fun format(xlErrors: XLResultErrors): String
}
