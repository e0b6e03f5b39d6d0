/*
 * Logs a failed credential login whenever the captcha client raises an error, with the current
 * autofill flag and the exception message or a fallback, then forwards the exception to the one
 * listener set through withErrorListener, if any.
 */
package net.jalvivia.android.login

import android.ilius.net.captcha.ReCaptcha
import net.jalvivia.android.login.core.LoginMethod
import net.jalvivia.android.tracker.EventTracker

class CaptchaErrorListener(
    private val eventLogger: EventTracker,
    var autofillEnabled: Boolean = false
) : ReCaptcha.OnCaptchaErrorListener {

    private var errorListener: ReCaptcha.OnCaptchaErrorListener? = null

    override fun onCaptchaError(e: ReCaptcha.CaptchaException) {
        eventLogger.trackLogin(
            LoginMethod.CREDENTIAL.value,
            false,
            mapOf(
                "autofill" to autofillEnabled,
                "error" to "CAPTCHA_CLIENT",
                "message" to (e.message ?: "no message")
            )
        )
        errorListener?.onCaptchaError(e)
    }

    /**
     * Replaces any earlier listener and returns this same instance.
     */
    fun withErrorListener(onCaptchaError: ReCaptcha.OnCaptchaErrorListener): ReCaptcha.OnCaptchaErrorListener {
        errorListener = onCaptchaError
        return this
    }
}
