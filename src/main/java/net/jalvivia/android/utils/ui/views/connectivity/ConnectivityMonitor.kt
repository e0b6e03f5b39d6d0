package net.jalvivia.android.utils.ui.views.connectivity

/**
 * Watches the network while started and reports each change to its receiver.
 */
interface ConnectivityMonitor {
    fun start()
    fun stop()
}
