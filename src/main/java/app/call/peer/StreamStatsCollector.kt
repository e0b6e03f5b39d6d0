/*
 * Turns successive WebRTC stats reports into per-stream bitrate and loss figures. processReport
 * checks each report's timestamp, and when the report is later than the previous one,
 * rebuildTracks maps stream ids to track ids and feeds each matching RTP entry into a StatsDelta
 * kept per track and per stats id. buildQualityInfo then sums, per stream, what those deltas hold
 * from their latest update. The deltas in statsByTrack persist across reports, which lets each one
 * diff against its previous report, while trackIdsByStream is rebuilt whenever a selected
 * candidate pair is found.
 */
package app.call.peer

import java.util.HashMap
import java.util.HashSet
import org.webrtc.RTCStats
import org.webrtc.RTCStatsReport

class StreamStatsCollector {

    /**
     * 0 means no report has been seen yet, and advanceTimestamp treats that as having no baseline.
     */
    private var lastReportTimestampUs: Long = 0
    private var selectedPairId: String? = null

    val trackIdsByStream = HashMap<String, HashSet<String>>()
    /**
     * Maps track id to a map from stats entry id to delta. Entries are added here but never
     * removed.
     */
    val statsByTrack = HashMap<String, HashMap<String, StatsDelta>>()

    companion object {
    }

    /**
     * Counts are summed across all deltas of a stream's tracks, but the stream's direction and
     * elapsed time come from the last delta visited, in map iteration order. A stream whose tracks
     * have no deltas yields bitrate 0, ratio 0.0 and INBOUND.
     */
    fun buildQualityInfo(): List<StreamQualityInfo> {
        val streamQualityInfo = ArrayList<StreamQualityInfo>()

        for ((streamId, trackIds) in trackIdsByStream) {
            var elapsedUs: Long = 0
            var type: StreamQualityInfo.StreamDirection = StreamQualityInfo.StreamDirection.INBOUND
            var totalPackets: Long = 0
            var packetsLost = 0
            var bytesTransferred = 0

            for (trackId in trackIds) {
                val statsList = statsByTrack[trackId]
                if (statsList != null) {
                    for (statsDelta in statsList.values) {
                        type = if (statsDelta.getType() == StatsDelta.Direction.OUTBOUND) {
                            bytesTransferred += statsDelta.getDiffBigInteger("bytesSent").toInt()
                            totalPackets += statsDelta.getDiffLong("packetsSent")
                            // For outbound entries the retransmitted packet count serves as the
                            // loss figure.
                            packetsLost += statsDelta.getDiffBigInteger("retransmittedPacketsSent").toInt()
                            StreamQualityInfo.StreamDirection.OUTBOUND
                        } else {
                            bytesTransferred += statsDelta.getDiffBigInteger("bytesReceived").toInt()
                            totalPackets += statsDelta.getDiffLong("packetsReceived")
                            packetsLost += statsDelta.getDiffInteger("packetsLost")
                            StreamQualityInfo.StreamDirection.INBOUND
                        }
                        elapsedUs = statsDelta.getElapsedUs()
                    }
                }
            }

            // When no packets are lost, the ratio is 0.0 without dividing.
            val packetLossRatio = if (packetsLost == 0) 0.0 else packetsLost.toDouble() / totalPackets.toDouble()

            // Расчет битрейта: (bytes * 8 * 1,000,000) / elapsedUs
            val bitrate = if (bytesTransferred < 0) {
                0
            } else {
                // Example: 125000 bytes over 1000000 µs gives 125000 * 8 * 1000000 / 1000000 =
                // 1000000 bits per second.
                val numerator = bytesTransferred * 8 * 1_000_000L
                if (elapsedUs > 0) {
                    (numerator / elapsedUs).toInt()
                } else {
                    0
                }
            }
            streamQualityInfo.add(StreamQualityInfo(streamId, bitrate, packetLossRatio, type))
        }
        return streamQualityInfo
    }

    /**
     * Expects the member to be an array of strings, and any other type fails the casts. A null
     * report, member map or member gives an empty set.
     */
    fun readStringSet(stats: RTCStats?, key: String): HashSet<String> {
        val set = HashSet<String>()
        if (stats != null && stats.members != null) {
            val value = stats.members!![key]
            if (value != null) {
                for (element in value as Array<*>) {
                    set.add(element as String)
                }
            }
        }
        return set
    }

    /**
     * Returns null when the report, its member map or the member is missing. Any other value is
     * turned into text with toString.
     */
    fun getStatString(stats: RTCStats?, key: String): String? {
        if (stats != null && stats.members != null) {
            val value = stats.members!![key]
            if (value != null) {
                // Используем toString(), чтобы гарантировать возврат String
                return value.toString()
            }
        }
        return null
    }
    /**
     * Only the first entry whose id starts with RTCTransport is used, in statsMap iteration order.
     * Its id decides which RTP entries are read.
     */
    fun rebuildTracks(self: RTCStatsReport) {
        var transportId = ""
        selectedPairId = null

        // Поиск RTCTransport
        for ((id, stats) in self.statsMap) {
            if (id != null && id.startsWith("RTCTransport")) {
                transportId = id
                selectedPairId = getStatString(stats, "selectedCandidatePairId")
                break
            }
        }

        // Without a selected candidate pair, the previous stream-to-track mapping stays as it was
        // and no delta is updated.
        if (selectedPairId == null) return

        // Cleared only after a pair is found, so streams absent from this report drop out of the
        // mapping.
        trackIdsByStream.clear()

        for ((id, stats) in self.statsMap) {
            if (id != null && id.startsWith("RTCTransport")) continue

            when {
                id != null && id.startsWith("RTCMediaStream_") -> {
                    val si = getStatString(stats, "streamIdentifier")
                    if (si != null) {
                        trackIdsByStream[si] = readStringSet(stats, "trackIds")
                    }
                }
                id != null && (id.startsWith("RTCOutboundRTPVideoStream") || id.startsWith("RTCOutboundRTPAudioStream")) -> {
                    if (transportId == getStatString(stats, "transportId")) {
                        val trackId = getStatString(stats, "trackId")
                        if (trackId != null) {
                            // A delta is created once per track and stats id and then reused, so
                            // each update diffs against that entry's previous report.
                            if (!statsByTrack.containsKey(trackId)) {
                                statsByTrack[trackId] = HashMap()
                            }
                            val statsDeltas = statsByTrack[trackId]
                            if (statsDeltas?.get(id) == null) {
                                statsDeltas?.put(id, StatsDelta(StatsDelta.Direction.OUTBOUND))
                            }
                            statsDeltas?.get(id)?.update(stats)
                        }
                    }
                }
                id != null && (id.startsWith("RTCInboundRTPVideoStream") || id.startsWith("RTCInboundRTPAudioStream")) -> {
                    if (transportId == getStatString(stats, "transportId")) {
                        val trackId = getStatString(stats, "trackId")
                        if (trackId != null) {
                            if (!statsByTrack.containsKey(trackId)) {
                                statsByTrack[trackId] = HashMap()
                            }
                            val statsDeltas = statsByTrack[trackId]
                            if (statsDeltas?.get(id) == null) {
                                statsDeltas?.put(id, StatsDelta(StatsDelta.Direction.INBOUND))
                            }
                            statsDeltas?.get(id)?.update(stats)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a baseline exists and the new timestamp is strictly later. The stored
     * timestamp is overwritten in every case, so an older report becomes the new baseline.
     * Example: 0 then 1000 gives false, then 2000 gives true, then 1500 gives false.
     */
    fun advanceTimestamp(timestampUs: Long): Boolean {
        if (lastReportTimestampUs != 0L && timestampUs > lastReportTimestampUs) {
            lastReportTimestampUs = timestampUs
            return true
        }
        lastReportTimestampUs = timestampUs
        return false
    }

    /**
     * A null report or stats map returns false without changing any state.
     */
    fun processReport(self: RTCStatsReport?): Boolean {
        if (self == null || self.statsMap == null) return false
        val changed = advanceTimestamp(self.timestampUs.toLong())
        if (changed) {
            rebuildTracks(self)
        }
        return changed
    }
}
