package net.jalvivia.android.profilecapture.profile.format

import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.referentiallists.JsonReferentialLists
import net.jalvivia.android.app.helpers.ProfileCaptureStepsProvider
import net.jalvivia.android.app.models.enums.LabeledEnum
import net.jalvivia.android.defaults.splitCommaList
import net.jalvivia.android.profilecapture.core.ProfileCaptureStep
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Keeps, in the provider's order, the steps still to answer: a profile question is asked when the
 * member has no answer yet and the referential lists offer it for this profile key; the free
 * incognito step only where the remote config grants it to the key. Other steps are always kept.
 */
class ProfileStepsFormatter(
    private val stepsProvider: ProfileCaptureStepsProvider,
    private val remoteConfig: RemoteConfig
) {
    fun format(
        kvk: String,
        members: Map<String, JsonMutableProfileItem>?,
        filters: JsonReferentialLists
    ): List<LabeledEnum> = stepsProvider.getSteps().filter { step ->
        val key = PROFILE_KEYS[step]
        when {
            step == ProfileCaptureStep.FREE_INCOGNITO -> canAccessFreeIncognito(kvk)
            key != null -> members?.get(key) == null && filters.profile?.me?.containsKey(key) == true
            else -> true
        }
    }

    private fun canAccessFreeIncognito(kvk: String): Boolean =
        remoteConfig.forNamespace("feature-flip").getBoolean("free_incognito") == true &&
            remoteConfig.forNamespace("defaults").getString("free_incognito_can_access")
                ?.splitCommaList().orEmpty().contains(kvk)

    private companion object {
        val PROFILE_KEYS = mapOf(
            ProfileCaptureStep.RELATION_TYPE to "relation_type",
            ProfileCaptureStep.MARITAL_STATUS to "marital_status",
            ProfileCaptureStep.HAS_CHILDREN to "has_children",
            ProfileCaptureStep.CHILDREN_WISH to "children_wish",
            ProfileCaptureStep.STUDIES to "studies",
            ProfileCaptureStep.HEIGHT to "height",
            ProfileCaptureStep.BODY_SHAPE to "body_shape",
            ProfileCaptureStep.HAIR_STYLE to "hair_style",
            ProfileCaptureStep.HAIR_COLOR to "hair_color",
            ProfileCaptureStep.ETHNICITY to "ethnicity",
            ProfileCaptureStep.SMOKER to "smoker",
            ProfileCaptureStep.HOBBIES to "hobbies",
            ProfileCaptureStep.SPORTS to "sports",
            ProfileCaptureStep.RELIGION to "religion"
        )
    }
}
