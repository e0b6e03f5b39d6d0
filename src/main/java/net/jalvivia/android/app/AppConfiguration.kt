package net.jalvivia.android.app

/** The settings the app is started with: where its API and websocket servers are. */
interface AppConfiguration {
    fun apiConfiguration(): ApiConfiguration
}
