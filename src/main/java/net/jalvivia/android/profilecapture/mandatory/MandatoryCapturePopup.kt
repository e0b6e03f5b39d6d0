/*
 * Decides whether to send the user to profile editing, and launches it when needed. isEligible
 * needs a remote-config flag to be true and a fetched account whose profile capture is not
 * completed. show then starts the edit-profile home screen in a new, cleared task. fetchAccount
 * turns network, non-success and parsing failures into a logged null, so a failed fetch makes the
 * popup ineligible.
 */
package net.jalvivia.android.profilecapture.mandatory

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.account.UserInfoAccount
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.popup.PopupRule
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

internal class MandatoryCapturePopup(
    private val context: Context,
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val service: AccountService
): PopupRule {

    override fun isEligible(): Boolean {
        // The == true check treats a null flag as off. Because && short-circuits, the account
        // request runs only when the flag is on.
        return remoteConfig.forNamespace("feature-flip")
            .getBoolean("pc_mandatory") == true
            && fetchAccount()?.profile_capture_completed == false
    }

    override fun show(fragmentManager: FragmentManager) {
        // NEW_TASK together with CLEAR_TASK clears the existing task before the edit-profile
        // activity starts, so back navigation cannot return past it.
        val appIntent = router.editProfileRoutes().editProfileHome().apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context.startActivity(appIntent)
    }

    // Logs any failure and returns null instead of throwing.
    fun fetchAccount(): UserInfoAccount? = try {
        val response = try {
            service.getUserInfoAccount()
        } catch (e: XlException) {
            // The exception is rewrapped so that the single outer catch logs it.
            throw IllegalStateException("Network error", e)
        }
        if (response.isSuccessful) {
            try {
                val body = response.body
                    ?: throw IllegalStateException("Body is null", response.throwable)
                body.userInfoAccount
            } catch (e: Throwable) {
                // This catch also takes the null-body exception thrown just above and wraps it
                // again as a parsing error.
                throw IllegalStateException("Parsing error", e)
            }
        } else {
            throw IllegalStateException(
                "Request not successful (${response.code})",
                response.throwable
            )
        }
    } catch (e: IllegalStateException) {
        Timber.e(e)
        null
    }
}
