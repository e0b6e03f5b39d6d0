/*
 * Picks the status bar, navigation icon and menu icon settings for each profile capture step.
 * START and INTERMEDIATE get a theme whose status icons are not dark, and every other step falls
 * back to getDefaultTheme.
 */
package net.jalvivia.android.app.helpers

import net.jalvivia.android.app.models.enums.LabeledEnum
import net.jalvivia.android.common.components.ComponentDrawableIds
import net.jalvivia.android.common.components.ComponentResourceIds
import net.jalvivia.android.profilecapture.core.ProfileCaptureStep

class DefaultProfileCaptureThemeProvider : ProfileCaptureThemeProvider {

    override fun getDefaultTheme(): ProfileCaptureTheme = ProfileCaptureTheme(
        statusBarColor = ComponentResourceIds.tertiaryId,
        navigationIcon = ComponentDrawableIds.primaryId,
        statusIconIsDark = true,
        menuIconColor = ComponentResourceIds.primaryId
    )

    override fun getTheme(step: LabeledEnum): ProfileCaptureTheme =
        if (step == ProfileCaptureStep.START || step == ProfileCaptureStep.INTERMEDIATE) {
            ProfileCaptureTheme(
                statusBarColor = ComponentResourceIds.secondaryId,
                navigationIcon = ComponentDrawableIds.secondaryId,
                statusIconIsDark = false,
                menuIconColor = ComponentResourceIds.quaternaryId
            )
        } else {
            getDefaultTheme()
        }

}
