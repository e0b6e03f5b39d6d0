/*
 * Holds an immutable snapshot of one media stream's quality: its id, bitrate, packet loss ratio
 * and direction, with value equality over all four fields.
 */
package app.call.peer

class StreamQualityInfo(
    private val msId: String,
    private val bitrate: Int,
    private val packetLossRatio: Double,
    private val type: StreamDirection
) {

    // Геттеры для получения значений
    fun getBitrate(): Int = bitrate
    fun getMsId(): String = msId
    fun getPacketLossRatio(): Double = packetLossRatio
    fun getType(): StreamDirection = type

    enum class StreamDirection {
        INBOUND,
        OUTBOUND
    }

    // Реализация equals и hashCode, аналогичная data class
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamQualityInfo) return false

        // The ratio is compared with compareTo, so two NaN ratios count as equal while 0.0 and
        // -0.0 do not. The Double hashCode below agrees with that.
        return msId == other.msId &&
                bitrate == other.bitrate &&
                packetLossRatio.compareTo(other.packetLossRatio) == 0 &&
                type == other.type
    }

    override fun hashCode(): Int {
        var result = msId.hashCode()
        // Combines the fields in the same order as equals, with the usual multiplier 31.
        result = 31 * result + bitrate
        result = 31 * result + packetLossRatio.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    // Аналог data class toString
    override fun toString(): String {
        return "StreamQualityInfo(msId=$msId, bitrate=$bitrate, packetLossRatio=$packetLossRatio, type=$type)"
    }
}
