/*
 * Wraps one OpenTok video call. connect opens the session; once it connects, the local publisher
 * is published and a 30-second timeout is armed. Each incoming stream gets a subscriber, and that
 * subscriber's connection cancels the timeout. Stream and subscriber losses, the timeout and
 * remote-stream readiness are reported to the CallSessionListener. The session, publisher and
 * subscriber live in nullable fields that disconnect clears, and most setters do nothing while the
 * matching field is null.
 */
package net.jalvivia.android.call.session

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.opentok.android.AudioDeviceManager
import com.opentok.android.BaseAudioDevice
import com.opentok.android.BaseVideoRenderer
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import net.jalvivia.android.call.session.audio.device.CustomAudioDevice
import timber.log.Timber

class CallSession(private val context: Context) : LifecycleObserver {

    companion object {}

    enum class AudioOutputMode {
        SPEAKER,
        HANDSET
    }

    /**
     * Maps the SDK's video-enabled and video-disabled callbacks to true and false. The other
     * callbacks are ignored.
     */
    class CallSessionVideoListener(private val listener: (Boolean) -> Unit) : SubscriberKit.VideoListener {
        override fun onVideoDataReceived(subscriberKit: SubscriberKit) {
        }

        override fun onVideoDisabled(subscriberKit: SubscriberKit, reason: String) {
            listener.invoke(false)
        }

        override fun onVideoEnabled(subscriberKit: SubscriberKit, reason: String) {
            listener.invoke(true)
        }

        override fun onVideoDisableWarning(subscriberKit: SubscriberKit) {
        }

        override fun onVideoDisableWarningLifted(subscriberKit: SubscriberKit) {
        }
    }

    private var session: Session? = null
    private var publisher: Publisher? = null
    private var subscriber: Subscriber? = null
    private var listener: CallSessionListener? = null
    private val handler = Handler()
    /**
     * Posted 30 s after the session connects and removed when a subscriber connects or disconnect
     * runs. So onTimeout fires only if no remote subscriber connects in time.
     */
    private val timeoutRunnable = Runnable { notifyTimeout() }

    init {
        // The audio device is process-wide. A CustomAudioDevice is installed only when none is set
        // yet, and later instances reuse the existing device.
        if (AudioDeviceManager.getAudioDevice() == null) {
            AudioDeviceManager.setAudioDevice(CustomAudioDevice(context))
        }
    }

    private fun notifyTimeout() {
        listener?.onTimeout()
    }

    /**
     * createPublisher should run before this, because onConnected publishes whatever publisher is
     * in the field at that moment.
     */
    fun connect(context: Context, apiKey: String, roomId: String, token: String) {
        val sessionOptions =
            object : Session.SessionOptions() {}
        session = Session.Builder(context, apiKey, roomId).sessionOptions(sessionOptions).build()
        session?.connect(token)
        session?.setSessionListener(sessionListener)
    }

    fun disconnect() {
        // Cancelling the timeout first keeps onTimeout from firing after the call has ended.
        // Clearing the fields turns the view getters and the subscriber and publisher setters into
        // no-ops.
        handler.removeCallbacks(timeoutRunnable)
        session?.disconnect()
        session = null
        subscriber = null
        publisher = null
    }

    fun getPublisherView(): View? = publisher?.view
    fun getSubscriberView(): View? = subscriber?.view
    fun getSessionId(): String? = session?.let { session -> session.sessionId }

    fun createPublisher(hasVideoTrack: Boolean) {
        publisher = Publisher.Builder(context).videoTrack(hasVideoTrack).build()
        publisher?.renderer?.setStyle(
            BaseVideoRenderer.STYLE_VIDEO_SCALE,
            BaseVideoRenderer.STYLE_VIDEO_FILL
        )
    }

    private val sessionListener = object : Session.SessionListener {
        override fun onConnected(session: Session) {
            session.publish(publisher)
            handler.postDelayed(timeoutRunnable, 30000)
        }

        override fun onDisconnected(sessionId: Session) {
        }

        override fun onStreamReceived(sessionId: Session, stream: Stream) {
            // Each received stream replaces the previous subscriber in the field, and the listener
            // then learns that the remote stream is ready.
            subscriber = Subscriber.Builder(context, stream).build()
            subscriber?.renderer?.setStyle(
                BaseVideoRenderer.STYLE_VIDEO_SCALE,
                BaseVideoRenderer.STYLE_VIDEO_FILL
            )
            subscriber?.setSubscriberListener(subscriberListener)
            session?.subscribe(subscriber)
            listener?.onRemoteStreamReady()
        }

        override fun onStreamDropped(sessionId: Session, stream: Stream) {
            listener?.onStreamLost()
        }

        override fun onError(session: Session, error: OpentokError) {
            Timber.d("onError: ${error.errorDomain} : ${error.errorCode} - ${error.message}  in session: ${session.sessionId}")
        }
    }

    fun setListener(listener: CallSessionListener) {
        this.listener = listener
    }

    /**
     * Calling this with one argument turns video publishing off.
     */
    fun setPublishEnabled(publishAudio: Boolean, publishVideo: Boolean = false) {
        publisher?.setPublishVideo(publishVideo)
        publisher?.setPublishAudio(publishAudio)
    }

    fun setAudioOutputMode(mode: AudioOutputMode) {
        when (mode) {
            // Uses the process-wide audio device that init makes sure is set.
            AudioOutputMode.SPEAKER -> AudioDeviceManager.getAudioDevice().setOutputMode(
                BaseAudioDevice.OutputMode.SpeakerPhone
            )
            AudioOutputMode.HANDSET -> AudioDeviceManager.getAudioDevice().setOutputMode(
                BaseAudioDevice.OutputMode.Handset
            )
        }
    }

    fun setSubscribeEnabled(subscribeAudio: Boolean, subscribeVideo: Boolean) {
        subscriber?.setSubscribeToVideo(subscribeVideo)
        subscriber?.setSubscribeToAudio(subscribeAudio)
    }

    private val subscriberListener = object : SubscriberKit.SubscriberListener {
        override fun onConnected(subscriber: SubscriberKit) {
            handler.removeCallbacks(timeoutRunnable)
        }

        override fun onDisconnected(subscriber: SubscriberKit) {
            listener?.onStreamLost()
        }

        override fun onError(subscriber: SubscriberKit, error: OpentokError) {
            Timber.d("onError: ${error.errorDomain} :  ${error.errorCode} - ${error.message}")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        session?.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        session?.onResume()
    }

    /**
     * Attach this after onRemoteStreamReady, because it does nothing before a subscriber exists.
     * The mute flag belongs to this installation and starts false, so the listener fires only on
     * changes. For example, readings of 0.0 with no audio track, then 0.0 again, then 0.4 call it
     * with true once and then with false once.
     */
    fun setAudioLevelCallback(listener: (Boolean) -> Unit) {
        var isCurrentlyMuted = false
        subscriber?.setAudioLevelListener { subscriberKit, audioLevel ->
            val hasNoAudioLevel = audioLevel == 0f
            try {
                // Muted only when there is no audio level and the stream has no audio
                val newMuteState = hasNoAudioLevel && !subscriberKit.stream.hasAudio()

                if (isCurrentlyMuted != newMuteState) {
                    isCurrentlyMuted = newMuteState
                    listener.invoke(newMuteState)
                }
            } catch (error: NullPointerException) {
                Timber.w(error, "user set app in background and provoked NPE on subscriber object in audioListener")
            }
        }
    }

    fun setVideoCallback(listener: (Boolean) -> Unit) {
        // Like the audio callback, this reaches only the current subscriber.
        subscriber?.setVideoListener(CallSessionVideoListener(listener))
    }

    /**
     * Both reset methods detach the audio-level listener from the current subscriber. A later
     * setAudioLevelCallback starts again with a fresh mute flag.
     */
    fun resetAudioLevelListener() {
        subscriber?.setAudioLevelListener(null)
    }

    fun resetSubscriberAudioLevel() {
        subscriber?.setAudioLevelListener(null)
    }
}
