/*
 * Receives Firebase Cloud Messaging messages and token refreshes and hands them to Airship. A
 * message whose data has a "connected" key is dropped while no auth token is stored. Every other
 * message is processed synchronously by Airship. A new token goes to Airship first and then to the
 * app's PushTokenUpdater, and any failure is logged, not thrown.
 */
package net.jalvivia.android.app.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.app.push.token.PushTokenUpdater
import net.jalvivia.android.core.dependency.DependencyRegistry
import timber.log.Timber

class MyMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.tag(TAG).d("onMessageReceived from Sender ID: ${remoteMessage.from}")
        val tokenStore = DependencyRegistry
            .get(TokenStore::class.java)
        val isConnectedPush = remoteMessage.data.containsKey("connected")
        if (isConnectedPush && tokenStore.getToken() == null) {
            Timber.d("Ignore connected push when user is logged out")
            return
        }
        AirshipFirebaseIntegration.processMessageSync(applicationContext, remoteMessage)
    }

    override fun onNewToken(token: String) {
        try {
            Timber.d("FCM Registration Token refreshed")
            AirshipFirebaseIntegration.processNewToken(applicationContext, token)
            // Runs after Airship's token processing, so an exception there skips this app-side
            // update.
            PushTokenUpdater(applicationContext)
                .interactor()
                .updateToken(token)
        } catch (throwable: Throwable) {
            Timber.w(throwable, "Failed to complete token refresh")
        }
    }

    companion object {
        private const val TAG = "MyMessageService"
    }
}
