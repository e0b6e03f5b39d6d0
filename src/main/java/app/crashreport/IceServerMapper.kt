/*
 * Copies the urls, username and credential of an ICE server response positionally into an
 * IceConfig.
 */
package app.crashreport

import app.call.webrtc2.IceConfig
import io.hce.rtcengine.net.data.ResIceServer

object IceServerMapper {

    fun map(input: ResIceServer): IceConfig {
        return IceConfig(input.urls, input.username, input.credential)
    }

}
