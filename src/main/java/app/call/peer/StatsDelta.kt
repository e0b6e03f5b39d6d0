/*
 * Tracks how much each counter of one RTP stats entry grew between two successive reports. For
 * each counter, update first stores the difference between the new value and the value kept from
 * the previous call, then keeps the new value, so each diff covers exactly one interval. Callers
 * read the results with the getDiff methods and getElapsedUs after update, and before any update
 * these return zero.
 */
package app.call.peer

import java.math.BigInteger
import org.webrtc.RTCStats

/**
 * The direction only labels the delta. The same sent and received counters are diffed either way,
 * and counters absent from an entry come out as zero.
 */
class StatsDelta internal constructor(private val type: Direction) {

    /**
     * Timestamp of the last report applied, in microseconds. It stays 0 until the first update.
     */
    private var lastTimestampUs: Long = 0
    /**
     * Raw values from the last report that contained them, keyed by stat name. A stat missing from
     * a later report keeps its older value here.
     */
    private val previousValues: MutableMap<String, Any> = HashMap()
    /**
     * Results of the latest update, keyed by stat name. Each holds a BigInteger, Long or Int, as
     * returned by the diff method used for it.
     */
    private val diffValues: MutableMap<String, Any> = HashMap()
    private var elapsedUs: Long = 0

    companion object {
    }

    fun getElapsedUs(): Long {
        return elapsedUs
    }

    fun getType(): Direction {
        return type
    }

    /**
     * On the first call nothing is stored yet, so every diff is zero. Example: bytesSent 1500 and
     * then 2300 stores 800.
     */
    fun update(stats: RTCStats) {
        rememberStat(stats, "kind")

        diffValues["bytesSent"] = diffBigInteger(stats, "bytesSent")
        rememberStat(stats, "bytesSent")

        diffValues["packetsSent"] = diffLong(stats, "packetsSent")
        rememberStat(stats, "packetsSent")

        diffValues["retransmittedPacketsSent"] =
            diffBigInteger(stats, "retransmittedPacketsSent")
        rememberStat(stats, "retransmittedPacketsSent")

        diffValues["bytesReceived"] = diffBigInteger(stats, "bytesReceived")
        rememberStat(stats, "bytesReceived")

        diffValues["packetsReceived"] = diffLong(stats, "packetsReceived")
        rememberStat(stats, "packetsReceived")

        diffValues["packetsLost"] = diffInteger(stats, "packetsLost")
        rememberStat(stats, "packetsLost")

        // Computed before lastTimestampUs moves on. On the first update lastTimestampUs is 0, so
        // elapsedUs equals the whole report timestamp.
        elapsedUs = elapsedSince(stats)
        lastTimestampUs = stats.timestampUs.toLong()
    }

    /**
     * Clamped at zero, so a repeated or older timestamp never gives a negative interval.
     */
    fun elapsedSince(stats: RTCStats): Long {
        val elapsed = stats.timestampUs.toLong() - lastTimestampUs
        return if (elapsed > 0L) elapsed else 0L
    }

    fun rememberStat(stats: RTCStats, statName: String) {
        val rawStatValue = stats.members?.get(statName)
        if (rawStatValue != null) {
            previousValues[statName] = rawStatValue
        }
    }

    /**
     * Returns zero when either value is absent and throws when both exist but either one is not a
     * Long. The Int and BigInteger versions below follow the same rule.
     */
    fun diffLong(stats: RTCStats, statName: String): Long {
        val newValue = stats.members?.get(statName)
        val oldValue = previousValues[statName]

        return if (newValue is Long && oldValue is Long) {
            newValue - oldValue
        } else {
            if (newValue != null && oldValue != null) {
                throw RuntimeException("Invalid diffStatToLong: ${stats.id}(${statName})")
            }
            0L
        }
    }

    fun diffInteger(stats: RTCStats, statName: String): Int {
        val newValue = stats.members?.get(statName)
        val oldValue = previousValues[statName]

        return if (newValue is Int && oldValue is Int) {
            newValue - oldValue
        } else {
            if (newValue != null && oldValue != null) {
                throw RuntimeException("Invalid diffStatInteger: ${stats.id}(${statName})")
            }
            0
        }
    }

    fun diffBigInteger(stats: RTCStats, statName: String): BigInteger {
        val newValue = stats.members?.get(statName)
        val oldValue = previousValues[statName]

        return if (newValue is BigInteger && oldValue is BigInteger) {
            newValue.subtract(oldValue)
        } else {
            if (newValue != null && oldValue != null) {
                throw RuntimeException("Invalid diffStatToBigInteger: ${stats.id}(${statName})")
            }
            BigInteger.ZERO
        }
    }

    /**
     * Reads the stored result of the last update. A name never diffed reads as 0, and a stored
     * value of another type throws.
     */
    fun getDiffLong(statName: String): Long {
        val diffValue = diffValues[statName]
        return when (diffValue) {
            is Long -> diffValue
            null -> 0L
            else -> throw RuntimeException("Invalid getDiffValueLong: $diffValue")
        }
    }

    fun getDiffInteger(statName: String): Int {
        val diffValue = diffValues[statName]
        return when (diffValue) {
            is Int -> diffValue
            null -> 0
            else -> throw RuntimeException("Invalid getDiffValueInteger: $diffValue")
        }
    }

    fun getDiffBigInteger(statName: String): BigInteger {
        val diffValue = diffValues[statName]
        return when (diffValue) {
            is BigInteger -> diffValue
            null -> BigInteger.ZERO
            else -> throw RuntimeException("Invalid getDiffValueBigInteger: $diffValue")
        }
    }

    enum class Direction {
        INBOUND,
        OUTBOUND
    }
}
