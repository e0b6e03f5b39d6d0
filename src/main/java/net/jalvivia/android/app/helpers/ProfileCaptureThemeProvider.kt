/*
 * Declares a theme lookup per capture step, plus a default theme that takes no step.
 */
package net.jalvivia.android.app.helpers

import net.jalvivia.android.app.models.enums.LabeledEnum

interface ProfileCaptureThemeProvider {

    fun getTheme(step: LabeledEnum): ProfileCaptureTheme

    fun getDefaultTheme(): ProfileCaptureTheme

}
