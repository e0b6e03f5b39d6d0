/*
 * Declares the single call that returns the ordered list of capture steps.
 */
package net.jalvivia.android.app.helpers

import net.jalvivia.android.app.models.enums.LabeledEnum

interface ProfileCaptureStepsProvider {

    fun getSteps(): List<LabeledEnum>

}
