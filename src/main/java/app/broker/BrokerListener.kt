/*
 * Callback for a broker's state transitions and reported errors.
 */
package app.broker

import io.hce.rtcengine.HceError

interface BrokerListener {

    fun onStateChanged(state: BrokerState)

    fun onError(error: HceError)

}
