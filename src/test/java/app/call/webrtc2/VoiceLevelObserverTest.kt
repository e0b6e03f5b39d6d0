/*
 * Feeds VoiceLevelObserver hand-built stereo frames and collects the levels it hands to its
 * callback, checking when levels arrive and how a loud frame differs from a silent one.
 */
package app.call.webrtc2

import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Audio levels: 48 kHz stereo frames are resampled and reported as 127 minus the RMS level. */
class VoiceLevelObserverTest {
    private fun frame(amplitude: Int): ByteBuffer {
        // 480 samples per channel, two channels, two bytes each: 1920 bytes, which at 48 kHz is 10
        // ms of audio.
        val buf = ByteBuffer.allocateDirect(480 * 2 * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until 480) {
            // Samples alternate between +amplitude and −amplitude, the same on both channels, so
            // the RMS equals the amplitude and 0 gives silence.
            val s = if (i % 2 == 0) amplitude else -amplitude
            buf.putShort(s.toShort()).putShort(s.toShort())
        }
        buf.flip()
        return buf
    }

    @Test
    fun reportsLevelEveryFifthFrameOnlyWhenEnabled() {
        val levels = mutableListOf<Int>()
        val observer = VoiceLevelObserver { levels += it }
        observer.onData(frame(16000), 16, 48000, 2)
        assertTrue(levels.isEmpty())

        observer.setEnabled(true)
        repeat(5) { observer.onData(frame(16000), 16, 48000, 2) }
        repeat(5) { observer.onData(frame(0), 16, 48000, 2) }
        // The frame sent while disabled yields nothing, and the ten enabled frames give one level
        // per five: a loud one, then 0 for silence.
        assertEquals(2, levels.size)
        assertTrue("loud ${levels[0]}", levels[0] > 100)
        assertEquals(0, levels[1])
    }

    @Test
    fun windowUnderTenReportsEveryFrame() {
        val levels = mutableListOf<Int>()
        val observer = VoiceLevelObserver { levels += it }
        observer.setEnabled(true)
        observer.setWindowSize(5)
        try {
            repeat(3) { observer.onData(frame(16000), 16, 48000, 2) }
        } finally {
            observer.setWindowSize(50)
        }
        assertEquals(3, levels.size)
    }
}
