package net.jalvivia.android.app

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.firebase.FirebaseApp

/**
 * Defines a custom application class for Android development, extending the CoreApplication class
 */
class ExternalApplication : CoreApplication() {
    override fun onCreate() {
        // These calls all run before super.onCreate().
        FirebaseApp.initializeApp(this)
        FacebookSdk.setAutoInitEnabled(false)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS)

        super.onCreate()
    }
}
