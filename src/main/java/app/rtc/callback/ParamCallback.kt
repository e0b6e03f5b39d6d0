package app.rtc.callback

/**
 * Implementers get a bitrate plus a packet loss ratio, through either of two separate entry
 * points.
 */
interface ParamCallback {
    fun applyPrimary(bitrate: Int, packetLossRatio: Double)
    fun applySecondary(bitrate: Int, packetLossRatio: Double)
}
