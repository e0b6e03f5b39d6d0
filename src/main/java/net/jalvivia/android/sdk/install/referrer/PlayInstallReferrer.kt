/*
 * Fetches the Play install referrer string once per call and hands it to a callback. Each call to
 * requestInstallReferrer builds a new InstallReferrerClient, stores it in referrerClient and
 * starts a connection. The listener reads the referrer only when setup reports OK and the client
 * is ready, wraps it in InstallReferrerDetails and invokes the callback, then ends the connection
 * whatever the response code was.
 */
package net.jalvivia.android.sdk.install.referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import timber.log.Timber

class PlayInstallReferrer(private val context: Context) : ReferrerSource {

    private lateinit var referrerClient: InstallReferrerClient

    /**
     * The callback runs at most once: never on a non-OK code, on a client that is not ready, or on
     * a disconnect, where the code only logs.
     */
    override fun requestInstallReferrer(action: (InstallReferrerDetails) -> Unit) {
        val client = InstallReferrerClient.newBuilder(context).build()
        referrerClient = client

        Timber.tag("Install").d("startConnection")

        referrerClient.startConnection(object : InstallReferrerStateListener {

            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> if (client.isReady) {
                        val response = client.installReferrer

                        Timber.tag("Install").i("Referrer: ${response.installReferrer}")
                        action(
                            InstallReferrerDetails(
                                response.installReferrer,
                            ),
                        )
                    } else {
                        Timber.tag("Install").i("Referrer: client not ready")
                    }

                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> Timber.tag("Install").i("Feature not supported")
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> Timber.tag("Install").i("Service unavailable")
                    else -> Timber.tag("Install").e("Error: $responseCode")
                }
                client.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {
                Timber.tag("Install").e("Disconnected")
            }
        })
    }
}
