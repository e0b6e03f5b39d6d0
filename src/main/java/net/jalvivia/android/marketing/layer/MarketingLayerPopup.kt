/*
 * Decides whether the marketing opt-in layer should appear and shows it, as a PopupRule.
 * isEligible fetches the account's opt-ins synchronously and keeps them. show uses that kept
 * value, so show does nothing unless an earlier isEligible call has found settings. Counters and
 * dates live in a PopupState, which show updates on each display.
 */
package net.jalvivia.android.marketing.layer

import androidx.fragment.app.FragmentManager
import java.time.Clock
import java.time.Duration
import java.time.Instant
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.common.optins.OptinSettings
import net.jalvivia.android.common.optins.toOptinSettings
import net.jalvivia.android.popup.PopupRule
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class MarketingLayerPopup(
    private val remoteConfig: RemoteConfig,
    private val state: PopupState,
    private val accountService: AccountService,
    private val clock: Clock
) : PopupRule {

    companion object {
        private val firstSnoozeDuration = Duration.ofDays(10)
        private val longSnoozeDuration = Duration.ofDays(30)
    }

    /**
     * Set by isEligible whenever the service returns a body, and read by show.
     */
    private var optinSettings: OptinSettings? = null

    override fun isEligible(): Boolean {
        try {
            val optinsJsonResponse = accountService.getOptins()

            // A reported error is only logged; the body is still used if present.
            optinsJsonResponse.throwable?.let { Timber.e(it) }

            val optinsJson = optinsJsonResponse.body

            optinsJson?.let {
                optinSettings = toOptinSettings(it)

                if (optinSettings?.email != true &&
                    optinSettings?.sms != true &&
                    optinSettings?.push != true
                ) {
                    // Before the first display, each check with no channel opted in counts a
                    // connection: the first and second calls return false, and the third returns
                    // true.
                    if (!state.hasBeenDisplayed) {
                        state.connectionCount++
                        if (state.connectionCount < 3) {
                            return false
                        }
                    } else {
                        val timeSinceLastDisplay = Duration.between(
                            Instant.ofEpochMilli(state.lastDisplayedDate),
                            Instant.now(clock)
                        )

                        // A display count below 1 keeps the layer hidden
                        if (state.displayCount == 1) {
                            if (timeSinceLastDisplay < firstSnoozeDuration) return false
                        } else if (state.displayCount < 2 || timeSinceLastDisplay < longSnoozeDuration) {
                            return false
                        }
                    }

                    return true
                }
            }
        } catch (exception: XlException) {
            Timber.e(exception)
        }

        return false
    }

    override fun show(fragmentManager: FragmentManager) {
        optinSettings?.let {
            state.hasBeenDisplayed = true
            state.displayCount++
            state.lastDisplayedDate = Instant.now(clock).toEpochMilli()
            MarketingLayerDialog.newInstance(it).show(fragmentManager, "MARKETING_POPUP_TAG")
        }
    }
}
