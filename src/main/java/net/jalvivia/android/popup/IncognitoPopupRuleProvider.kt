/*
 * Supplies a one-rule list holding an incognito-expired rule. Every read of rules builds a new
 * rule, taking the page path of the activity's current intent at that moment as the tracking id.
 * The rule's state store gets a lambda over the incognito_layer_state preferences file rather than
 * an opened file.
 */
package net.jalvivia.android.popup

import java.time.Clock
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.app.screen.activities.base.BaseActivity
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.incognito.expired.IncognitoExpiredPopupRule
import net.jalvivia.android.incognito.expired.IncognitoExpiredPopupState
import net.jalvivia.android.tracker.buildPagePath

class IncognitoPopupRuleProvider(
    private val baseActivity: BaseActivity,
    private val sharedPreferencesFactory: SharedPreferencesFactory,
    private val incognitoService: IncognitoService,
    private val clock: Clock
) : PopupModel {

    override val rules: List<PopupRule>
        get() = listOf(createIncognitoRule())

    /**
     * Re-evaluated on each access, so it follows the activity's latest intent.
     */
    private val intentTrackingId: String?
        get() = baseActivity.getCurrentIntent().buildPagePath()

    private fun createIncognitoRule(): IncognitoExpiredPopupRule {
        return IncognitoExpiredPopupRule(
            incognito = incognitoService,
            clock = clock,
            incognitoState = IncognitoExpiredPopupState(
                sharedPreferences = {
                    sharedPreferencesFactory.getSharedPreferences("incognito_layer_state")
                }
            ),
            trackingId = intentTrackingId
        )
    }
}
