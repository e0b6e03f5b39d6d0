/*
 * Reports each Timber log at WARN or above to the AppTracker as an Error event. The event carries
 * the started activity's page path and a name built from the throwable's cause chain, but not the
 * message or tag. It must also be registered for activity lifecycle callbacks; otherwise every
 * event reports unknown_screen.
 */
package net.jalvivia.android.common.error.logger

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import net.jalvivia.android.common.activity.activityIntent
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.buildPagePath
import timber.log.Timber

/**
 * le but de cet objet est d'envoyer des logs d'erreurs lorsque le niveau est >= WARNING.
 */
class ErrorLoggerTree(
        appTrackerProvider: () -> AppTracker
) : Timber.Tree(), Application.ActivityLifecycleCallbacks {

    /**
     * The provider runs at the first warning, not at construction.
     */
    private val appTrackerDelegate = lazy(appTrackerProvider)
    private var currentActivity: Activity? = null

    private val appTracker: AppTracker
        get() = appTrackerDelegate.value

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority >= Log.WARN) {
            val screen = currentActivity
                    ?.activityIntent
                    ?.let { it.buildPagePath() }
                    ?: "unknown_screen"

            val exception = t
                    ?.let { describeException(it) }
                    ?: "unknown_exception"

            appTracker.trackEvent(EVENT_NAME, screen, exception)
        }
    }

    private fun describeException(e: Throwable): String? {
        // Recurses down the cause chain, so an IllegalStateException caused by an IOException
        // gives IllegalStateException_IOException.
        val nested = e.cause
            ?.let { describeException(it) }

        val suffix = if (nested == null) "" else "_$nested"

        return e.javaClass.simpleName + suffix
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // When one activity opens another, the new one starts before the old one stops. Clearing
        // without this check would drop the new current activity.
        if (currentActivity == activity)
            currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {

        private const val EVENT_NAME = "Error"

    }
}
