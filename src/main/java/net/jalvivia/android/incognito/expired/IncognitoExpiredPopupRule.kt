package net.jalvivia.android.incognito.expired

import androidx.fragment.app.FragmentManager
import java.time.Clock
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.incognito.layer.IncognitoPopupFragment
import net.jalvivia.android.popup.PopupRule
import timber.log.Timber

/**
 * Eligible once per incognito period: when the member's last incognito period has ended. Shows the
 * incognito popup, which leads to the product page. trackingId names the page the popup shows over.
 */
class IncognitoExpiredPopupRule(
    private val incognito: IncognitoService,
    private val clock: Clock,
    private val incognitoState: IncognitoExpiredPopupState,
    val trackingId: String? = null
) : PopupRule {

    private var endDate: String? = null

    override fun isEligible(): Boolean = try {
        val last = incognito.lastIncognito().body?.incognitos?.firstOrNull()?.endDate
        endDate = last?.toString()
        last != null && last.toInstant().isBefore(clock.instant()) && incognitoState.shownEndDate != endDate
    } catch (e: XlException) {
        Timber.e(e)
        false
    }

    override fun show(fragmentManager: FragmentManager) {
        // The home screen's two rule sets both hold this rule and may both find it eligible: the period shows once.
        if (incognitoState.shownEndDate == endDate) return
        incognitoState.shownEndDate = endDate
        IncognitoPopupFragment.show(fragmentManager, DIALOG_TAG)
    }

    private companion object {
        const val DIALOG_TAG = "INCOGNITO_EXPIRED_DIALOG_TAG"
    }
}
