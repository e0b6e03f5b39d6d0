package net.jalvivia.android.app.push.token

import android.content.Context
import net.jalvivia.android.app.state.ApplicationState
import net.jalvivia.android.app.state.SyncStateStore

/** Keeps a new push token in the application state, where the auth requests read it. */
class PushTokenUpdater(private val context: Context) {

    fun interactor(): Interactor = Interactor(ApplicationState(context))

    class Interactor(private val state: SyncStateStore) {
        fun updateToken(token: String) = state.setPushToken(token)
    }
}
