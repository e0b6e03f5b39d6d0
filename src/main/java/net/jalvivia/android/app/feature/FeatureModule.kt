/*
 * Supplies the connection task as a new ConnectTaskAccessor on each call.
 */
package net.jalvivia.android.app.feature

import net.jalvivia.android.app.network.webservices.ConnectTaskAccessor
import net.jalvivia.android.connection.ConnectionTask

class FeatureModule {
    fun provideConnectTaskContract(): ConnectionTask = ConnectTaskAccessor()
}
