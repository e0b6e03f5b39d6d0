/*
 * Maps each profile capture step to the fragment class shown for it. Most steps have a fixed
 * screen. The transparency page is chosen at call time from two remote-config flags. Two enum
 * constants, NATIONALITY and IMPERFECTION, have no branch and fall back to MockCaptureFragment, as
 * does any other LabeledEnum value.
 */
package net.jalvivia.android.profilecapture

import androidx.fragment.app.Fragment
import net.jalvivia.android.app.models.enums.LabeledEnum
import net.jalvivia.android.profilecapture.core.ProfileCaptureStep
import net.jalvivia.android.profilecapture.criteria.screen.BodyShapeScreen
import net.jalvivia.android.profilecapture.criteria.screen.ChildrenWishScreen
import net.jalvivia.android.profilecapture.criteria.screen.EthnicityScreen
import net.jalvivia.android.profilecapture.criteria.screen.HairColorScreen
import net.jalvivia.android.profilecapture.criteria.screen.HairStyleScreen
import net.jalvivia.android.profilecapture.criteria.screen.HasChildrenScreen
import net.jalvivia.android.profilecapture.criteria.screen.HeightScreen
import net.jalvivia.android.profilecapture.criteria.screen.HeightSeekScreen
import net.jalvivia.android.profilecapture.criteria.screen.HobbiesScreen
import net.jalvivia.android.profilecapture.criteria.screen.MaritalStatusScreen
import net.jalvivia.android.profilecapture.criteria.screen.RelationTypeScreen
import net.jalvivia.android.profilecapture.criteria.screen.ReligionScreen
import net.jalvivia.android.profilecapture.criteria.screen.SeekAgeScreen
import net.jalvivia.android.profilecapture.criteria.screen.SeekBodyShapeScreen
import net.jalvivia.android.profilecapture.criteria.screen.SeekChildrenWishScreen
import net.jalvivia.android.profilecapture.criteria.screen.SeekHasChildrenScreen
import net.jalvivia.android.profilecapture.criteria.screen.SeekSmokerScreen
import net.jalvivia.android.profilecapture.criteria.screen.SeekStudiesScreen
import net.jalvivia.android.profilecapture.criteria.screen.SmokerScreen
import net.jalvivia.android.profilecapture.criteria.screen.SportScreen
import net.jalvivia.android.profilecapture.criteria.screen.StudiesScreen
import net.jalvivia.android.profilecapture.essay.EssayFragment
import net.jalvivia.android.profilecapture.incognito.IncognitoFragment
import net.jalvivia.android.profilecapture.intermediate.IntermediateCaptureFragment
import net.jalvivia.android.profilecapture.mock.MockCaptureFragment
import net.jalvivia.android.profilecapture.photo.UploadPhotoFragment
import net.jalvivia.android.profilecapture.preview.ProfileCapturePreviewFragment
import net.jalvivia.android.profilecapture.prompt.PromptFragment
import net.jalvivia.android.profilecapture.safety.SafetyTipsFragment
import net.jalvivia.android.profilecapture.sharingliquidity.SharingLiquidityFragment
import net.jalvivia.android.profilecapture.start.ProfileCaptureStartFragment
import net.jalvivia.android.profilecapture.subscription.RateCardNewDealV2Fragment
import net.jalvivia.android.profilecapture.subscription.RateCardOneFragment
import net.jalvivia.android.profilecapture.subscription.RateCardTwoFragment
import net.jalvivia.remoteconfig.RemoteConfig

internal object StepFragmentRouter {

    /**
     * The step is typed as LabeledEnum, so each branch is an equality check against a
     * ProfileCaptureStep constant. remoteConfig is read only for TRANSPARENCY_PAGE.
     */
    fun getFragmentClass(step: LabeledEnum, remoteConfig: RemoteConfig): Class<out Fragment> {
        return when (step) {
            // A criterion about the member and the same criterion sought in a partner use
            // different screens. For example, SMOKER maps to SmokerScreen while SMOKER_SEEK maps
            // to SeekSmokerScreen.
            ProfileCaptureStep.BODY_SHAPE -> BodyShapeScreen::class.java
            ProfileCaptureStep.CHILDREN_WISH -> ChildrenWishScreen::class.java
            ProfileCaptureStep.ETHNICITY -> EthnicityScreen::class.java
            ProfileCaptureStep.HAIR_STYLE -> HairStyleScreen::class.java
            ProfileCaptureStep.HAIR_COLOR -> HairColorScreen::class.java
            ProfileCaptureStep.HAS_CHILDREN -> HasChildrenScreen::class.java
            ProfileCaptureStep.MARITAL_STATUS -> MaritalStatusScreen::class.java
            ProfileCaptureStep.RELATION_TYPE -> RelationTypeScreen::class.java
            ProfileCaptureStep.RELIGION -> ReligionScreen::class.java
            ProfileCaptureStep.SMOKER -> SmokerScreen::class.java
            ProfileCaptureStep.STUDIES -> StudiesScreen::class.java
            ProfileCaptureStep.SPORTS -> SportScreen::class.java
            ProfileCaptureStep.HOBBIES -> HobbiesScreen::class.java
            ProfileCaptureStep.HEIGHT -> HeightScreen::class.java
            ProfileCaptureStep.SHARING_LIQUIDITY -> SharingLiquidityFragment::class.java
            ProfileCaptureStep.ADD_ESSAY -> EssayFragment::class.java
            // This is resolved on every call, so a flag that changes between calls can make the
            // same step open a different rate card fragment.
            ProfileCaptureStep.TRANSPARENCY_PAGE -> getTransparencyPageClass(remoteConfig)
            ProfileCaptureStep.PHOTO -> UploadPhotoFragment::class.java
            ProfileCaptureStep.HAS_CHILDREN_SEEK -> SeekHasChildrenScreen::class.java
            ProfileCaptureStep.CHILDREN_WISH_SEEK -> SeekChildrenWishScreen::class.java
            ProfileCaptureStep.BODY_SHAPE_SEEK -> SeekBodyShapeScreen::class.java
            ProfileCaptureStep.SMOKER_SEEK -> SeekSmokerScreen::class.java
            ProfileCaptureStep.STUDIES_SEEK -> SeekStudiesScreen::class.java
            // END opens the preview fragment and START the start fragment. Their place in this
            // when has no effect on the result, since each branch matches a single constant.
            ProfileCaptureStep.END -> ProfileCapturePreviewFragment::class.java
            ProfileCaptureStep.START -> ProfileCaptureStartFragment::class.java
            ProfileCaptureStep.HEIGHT_SEEK -> HeightSeekScreen::class.java
            ProfileCaptureStep.AGE_SEEK -> SeekAgeScreen::class.java
            ProfileCaptureStep.INTERMEDIATE -> IntermediateCaptureFragment::class.java
            ProfileCaptureStep.SAFETY_TIPS -> SafetyTipsFragment::class.java
            ProfileCaptureStep.ADD_PROMPT -> PromptFragment::class.java
            ProfileCaptureStep.FREE_INCOGNITO -> IncognitoFragment::class.java
            else -> MockCaptureFragment::class.java
        }
    }

    /**
     * Checks the flags in order, so new_wording_paywall_pc takes priority over paywall_new_deal.
     * If both are true, the result is RateCardNewDealV2Fragment. If only paywall_new_deal is true,
     * it is RateCardOneFragment. If neither is true, it is RateCardTwoFragment.
     */
    fun getTransparencyPageClass(remoteConfig: RemoteConfig): Class<out Fragment> {
        return when {
            // Only a value equal to true selects this branch; any other result falls through to
            // the next check. Both flags are read from the "feature-flip" namespace.
            remoteConfig.forNamespace("feature-flip").getBoolean("new_wording_paywall_pc") == true -> {
                RateCardNewDealV2Fragment::class.java
            }
            remoteConfig.forNamespace("feature-flip").getBoolean("paywall_new_deal") == true -> {
                RateCardOneFragment::class.java
            }
            else -> {
                // This is reached whenever neither flag reads as true, which includes the case
                // where neither flag is set to true.
                RateCardTwoFragment::class.java
            }
        }
    }
}
