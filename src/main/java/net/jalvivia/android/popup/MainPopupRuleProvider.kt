/*
 * Assembles the popup rules for the main screen in priority order, from shared services, a clock,
 * remote configuration and the link's layer string. Each read of rules builds thirteen new rule
 * objects. PopupRuleScheduler shows only the first one whose isEligible returns true, so moving a
 * line changes which popup wins. Each rule's stored state is handed over as a lambda over a named
 * preferences file, so this class itself opens no file. The layer value reaches only the nothing,
 * push, incognito layer and Spotify rules.
 */
package net.jalvivia.android.popup

import android.content.Context
import java.time.Clock
import java.util.Locale
import net.jalvivia.android.PhotoReminderPreferences
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.managers.createPreferences
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.common.popup.PopupResourceIds
import net.jalvivia.android.context.getVersionCode
import net.jalvivia.android.covid.vaccine.layer.CovidVaccineDisplayDateStorePrefs
import net.jalvivia.android.covid.vaccine.layer.CovidVaccineLayerPolicy
import net.jalvivia.android.covid.vaccine.repository.CovidVaccineRepository
import net.jalvivia.android.feedback.layers.FeedbackState
import net.jalvivia.android.feedback.layers.PushPopupRule
import net.jalvivia.android.feedback.layers.SubscriptionPopupRule
import net.jalvivia.android.incognito.expired.IncognitoExpiredPopupRule
import net.jalvivia.android.incognito.expired.IncognitoExpiredPopupState
import net.jalvivia.android.incognito.layer.IncognitoPopupPolicy
import net.jalvivia.android.incognito.layer.IncognitoPopupState
import net.jalvivia.android.marketing.layer.MarketingLayerPopup
import net.jalvivia.android.marketing.layer.PopupStateStore
import net.jalvivia.android.photo.mandatory.add.picture.PhotoMandatoryPopupRule
import net.jalvivia.android.profilecapture.mandatory.MandatoryCapturePopup
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.specialoffers.ui.SpecialOfferPopup
import net.jalvivia.android.specialoffers.ui.SpecialOfferPromoStore
import net.jalvivia.android.spotify.popup.profile.SpotifyProfilePromotion
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Rules are in order of priorities
 */
class MainPopupRuleProvider(
    private val router: AppRouter,
    private val context: Context,
    private val remoteConfig: RemoteConfig,
    private val sharedPreferencesFactory: SharedPreferencesFactory,
    private val membersService: MembersService,
    private val eligibilityService: EligibilityService,
    private val accountService: AccountService,
    private val incognitoService: IncognitoService,
    private val clock: Clock,
    private val layer: String?
) : PopupModel {

    /**
     * Rules are appended from highest to lowest priority. Example: with layer "nothing" and both
     * the mandatory profile and photo rules ineligible, the scheduler stops at the third rule,
     * which shows nothing, so every later rule is skipped. An eligible mandatory rule still shows
     * first.
     */
    override val rules: List<PopupRule>
        get() {
            val rules = mutableListOf<PopupRule>()

            rules += createProfileCaptureRule()
            rules += createPhotoMandatoryRule()
            rules += createNothingRule()
            rules += createFeedbackMemberRule()
            rules += createMarketingRule()
            rules += createFeedbackRule()
            // This rule and the incognito layer rule below both read the incognito_layer_state
            // file, so they share whatever state each stores there.
            rules += createIncognitoRule()
            rules += createIncognitoLayerRule()
            rules += createSpotifyRule()
            rules += createSpecialOfferRule()
            rules += createCovidVaccineRule()
            rules += createPhotoReminderRule()
            rules += createUpdateReminderRule()
            return rules
        }

    /**
     * The vaccine rule gets a repository over the members service, remote configuration, a
     * display-date store in covid_vaccine_layers_state and the clock.
     */
    private fun createCovidVaccineRule(): PopupRule =
        CovidVaccineLayerPolicy(
            CovidVaccineRepository(membersService),
            remoteConfig,
            CovidVaccineDisplayDateStorePrefs(
                {
                    sharedPreferencesFactory.getSharedPreferences(
                        "covid_vaccine_layers_state"
                    )
                }
            ),
            clock
        )

    /**
     * Like the marketing rule above it, this takes remote configuration, the account service and
     * the clock, each rule with its own preferences file.
     */
    private fun createFeedbackRule(): PopupRule =
        SubscriptionPopupRule(
            remoteConfig,
            FeedbackState({ sharedPreferencesFactory.getSharedPreferences("feedback_layers_state") }),
            accountService,
            clock
        )

    /**
     * Unlike IncognitoPopupRuleProvider, no tracking id argument is passed here.
     */
    private fun createIncognitoRule(): IncognitoExpiredPopupRule {
        return IncognitoExpiredPopupRule(
            incognito = incognitoService,
            clock = clock,
            incognitoState = IncognitoExpiredPopupState(
                sharedPreferences = {
                    sharedPreferencesFactory.getSharedPreferences("incognito_layer_state")
                }
            )
        )
    }

    /**
     * Gets the layer string along with the eligibility service and the shared incognito
     * preferences.
     */
    private fun createIncognitoLayerRule(): PopupRule {
        return IncognitoPopupPolicy(
            eligibilityService,
            IncognitoPopupState({ sharedPreferencesFactory.getSharedPreferences("incognito_layer_state") }),
            layer
        )
    }

    private fun createMarketingRule(): PopupRule {
        return MarketingLayerPopup(
                remoteConfig,
                PopupStateStore({ sharedPreferencesFactory.getSharedPreferences("marketing_layers_state") }),
                accountService,
                clock
        )
    }

    private fun createNothingRule(): PopupRule {
        // The link's layer is passed as the tag, so eligibility depends only on the layer.
        return NothingPopupRule(layer)
    }

    /**
     * Built from context, router and members service only, with no stored state.
     */
    private fun createPhotoMandatoryRule(): PopupRule {
        return PhotoMandatoryPopupRule(context, router, membersService)
    }

    /**
     * Highest priority, ahead of the nothing rule, so the layer cannot suppress it.
     */
    private fun createProfileCaptureRule(): MandatoryCapturePopup {
        return MandatoryCapturePopup(
            context = context,
            router = router,
            remoteConfig = remoteConfig,
            service = accountService
        )
    }

    private fun createFeedbackMemberRule(): PopupRule {
        // Keyed on the layer only, with no service or stored state.
        return PushPopupRule(layer)
    }

    /**
     * Locale.getDefault() is read once, when the rule is built, while brandName reads the string
     * resource only when its lambda is invoked.
     */
    private fun createSpecialOfferRule(): PopupRule = SpecialOfferPopup(
        remoteConfig = remoteConfig,
        eligibilityService = eligibilityService,
        state = SpecialOfferPromoStore {
            // Uses createPreferences rather than getSharedPreferences, as do the Spotify and photo
            // reminder stores.
            sharedPreferencesFactory.createPreferences("special_offer_state")
        },
        clock = clock,
        resources = context.resources,
        locale = Locale.getDefault(),
        brandName = { context.resources.getString(PopupResourceIds.primaryId) }
    )

    private fun createSpotifyRule(): PopupRule =
        SpotifyProfilePromotion(layer) {
            sharedPreferencesFactory.createPreferences("spotify_in_profile_state")
        }

    /**
     * Lowest priority: the update reminder only shows when all twelve rules above are ineligible.
     */
    private fun createUpdateReminderRule(): PopupRule {
        // Its do-not-ask flag lives in update_version_manager, and the app version comes from
        // VersionCodeSupplier.
        return UpdateReminderPopupRule(
            remoteConfig = remoteConfig,
            state = SharedPreferencesReminderState(
                preferencesInitializer = {
                    sharedPreferencesFactory.getSharedPreferences("update_version_manager")
                }
            ),
            appVersion = VersionCodeSupplier(context)
        )
    }

    /**
     * Combines the members service with a photo reminder store and sits just above the update
     * reminder.
     */
    private fun createPhotoReminderRule(): PopupRule {
        return PhotoReminderPopupRule(
            membersService,
            PhotoReminderPreferences(
                {
                    sharedPreferencesFactory.createPreferences("photo_reminder_state")
                }
            )
        )
    }

    /**
     * Adapts the context's version-code lookup to AppVersionProvider; a null result makes the
     * update rule ineligible.
     */
    private class VersionCodeSupplier(private val context: Context) : AppVersionProvider {
        override fun getVersionCode(): Int? = context.getVersionCode()
    }
}
