/*
 * Converts a list of ICE server responses to IceConfig objects one by one through IceServerMapper,
 * keeping their order and count.
 */
package app.crashreport

import app.call.webrtc2.IceConfig
import io.hce.rtcengine.net.data.ResIceServer

object IceServerListMapper {

    fun mapAll(input: List<ResIceServer>): List<IceConfig> {
        val output = arrayListOf<IceConfig>()
        for (it in input) {
            output.add(IceServerMapper.map(it))
        }
        return output
    }

}
