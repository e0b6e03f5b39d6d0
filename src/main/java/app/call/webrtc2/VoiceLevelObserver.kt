package app.call.webrtc2

import app.call.log.Logger
import com.hpcnt.hyperaudio.ErrorCode
import com.hpcnt.hyperaudio.Resampler
import java.nio.ByteBuffer
import java.util.function.Consumer
import org.webrtc.audio.AudioDataObserver
import org.webrtc.audio.AudioRmsLevel

/**
 * AudioRecord SamplingRate/Channel 설정에 따라 Audio Frame을 정해진 규격에 맞춰 Resample하여야 한다.
 * 1. Input/Output SamplingRate/Channel이 동일하다면 Resampling할 필요 없음
 * 2. Resampling은 Resampler를 사용한다.
 * 출력 규격은 mono 16000Hz로 한다.
 * voiceCallback에는 (127 - 평균 rms level) 값이 정수형태로 전달된다.
 */
class VoiceLevelObserver(private val voiceCallback: Consumer<Int>) : AudioDataObserver {
    /**
     * Speaking Indicate Window 크기. volume level은 windowSize / 10 frame마다 전달된다. (default: 50)
     */
    companion object {
        /**
         * Shared by every observer because it sits in the companion. With 50, a level is sent
         * every 5 frames.
         */
        var windowSize: Int = 50
    }

    fun setWindowSize(windowSize: Int) {
        // Zero and negative values are ignored, so windowSize stays positive.
        if (windowSize > 0) {
            Companion.windowSize = windowSize
        }
    }

    /**
     * Speaking Indicate 활성화여부
     */
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    private var counter: Int = 0
    private val resampler: Resampler by lazy { Resampler() }
    private val rmsLevel: AudioRmsLevel by lazy { AudioRmsLevel() }

    override fun onData(
        data: ByteBuffer,
        bitsPerSample: Int,
        sampleRate: Int,
        channels: Int,
    ) {
        if (!enabled) {
            return
        }

        var out: ByteBuffer

        if (1 != channels || 16000 != sampleRate) {
            // 320 bytes at mono 16000 Hz holds one 10 ms frame if samples are 16-bit, which is 160
            // samples.
            out = ByteBuffer.allocateDirect(320)

            val resampleError =
                resampler.doResample(data, out, sampleRate, channels, 16000, 1)

            // On failure the frame is still analyzed; only a log line marks it.
            if (resampleError != ErrorCode.OK) {
                Logger.i("Audio Resample failed : $resampleError")
            }

        } else {
            /**
             * 이미 입력 규격이 처리하려는 출력 규격과 동일할 경우 resampling하지 않는다.
             */
            out = ByteBuffer.allocateDirect(data.capacity())
            out.put(data)
        }

        rmsLevel.analyze(out)
        // Counter stays in 0 until windowSize/10 - 1, so the callback fires when it wraps to 0.
        val interval = (windowSize / 10).coerceAtLeast(1)
        counter++
        counter %= interval
        if (counter % interval == 0) {
            // Inverts the average, for example an average of 30 gives 97.
            var volumeLevel = 127 - rmsLevel.average()
            voiceCallback.accept(volumeLevel)
        }

    }

    override fun willHandleData(): Boolean {
        return windowSize > 0
    }

}
