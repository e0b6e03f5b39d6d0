/*
 * Fixes the sequence of profile capture steps as one list, built once per instance and returned
 * unchanged by getSteps.
 */
package net.jalvivia.android.app.helpers

import net.jalvivia.android.app.models.enums.LabeledEnum
import net.jalvivia.android.profilecapture.core.ProfileCaptureStep

class ProfileCaptureSteps : ProfileCaptureStepsProvider {
    /**
     * The twenty-nine steps run from SAFETY_TIPS and START, through the steps without a _SEEK
     * suffix up to PHOTO, ADD_PROMPT and INTERMEDIATE, then the _SEEK steps, and finally
     * ADD_ESSAY, TRANSPARENCY_PAGE, END and FREE_INCOGNITO. START and INTERMEDIATE are the two
     * steps that DefaultProfileCaptureThemeProvider themes separately.
     */
    private val orderedSteps: List<LabeledEnum> =
        listOf(
            ProfileCaptureStep.SAFETY_TIPS,
            ProfileCaptureStep.START,
            ProfileCaptureStep.SHARING_LIQUIDITY,
            ProfileCaptureStep.RELATION_TYPE,
            ProfileCaptureStep.HAS_CHILDREN,
            ProfileCaptureStep.CHILDREN_WISH,
            ProfileCaptureStep.STUDIES,
            ProfileCaptureStep.HEIGHT,
            ProfileCaptureStep.BODY_SHAPE,
            ProfileCaptureStep.SMOKER,
            ProfileCaptureStep.HAIR_STYLE,
            ProfileCaptureStep.HAIR_COLOR,
            ProfileCaptureStep.ETHNICITY,
            ProfileCaptureStep.RELIGION,
            ProfileCaptureStep.MARITAL_STATUS,
            ProfileCaptureStep.PHOTO,
            ProfileCaptureStep.ADD_PROMPT,
            ProfileCaptureStep.INTERMEDIATE,
            ProfileCaptureStep.AGE_SEEK,
            ProfileCaptureStep.HAS_CHILDREN_SEEK,
            ProfileCaptureStep.CHILDREN_WISH_SEEK,
            ProfileCaptureStep.STUDIES_SEEK,
            ProfileCaptureStep.HEIGHT_SEEK,
            ProfileCaptureStep.BODY_SHAPE_SEEK,
            ProfileCaptureStep.SMOKER_SEEK,
            ProfileCaptureStep.ADD_ESSAY,
            ProfileCaptureStep.TRANSPARENCY_PAGE,
            ProfileCaptureStep.END,
            ProfileCaptureStep.FREE_INCOGNITO
        )

    /**
     * Returns the same list instance each time, so repeated calls see identical contents and
     * order.
     */
    override fun getSteps(): List<LabeledEnum> = orderedSteps
}
