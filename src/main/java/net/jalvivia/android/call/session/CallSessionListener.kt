/*
 * Callbacks through which CallSession reports stream loss, timeout and remote-stream readiness.
 */
package net.jalvivia.android.call.session

interface CallSessionListener {

    fun onStreamLost()

    fun onTimeout()

    fun onRemoteStreamReady()

}
