/*
 * Hands out the shared WebRTC factory and one MediaStreamStore session at a time, replacing the
 * session once it reports itself disposed.
 */
package app.call.webrtc2

import android.content.Context

class WebRtcProvider {

    companion object {

        /**
         * Serves only as the lock object for getSession.
         */
        private val instance = WebRtcProvider()
        @Volatile
        private var session: MediaStreamStore? = null

        /**
         * Returns a live session without locking; under the lock the check repeats so two threads
         * cannot both create one. While a session is live, later webRtc arguments are ignored.
         */
        fun getSession(webRtc: WebRtcFactory): MediaStreamStore {
            val existing = session
            if (existing != null && !existing.isDisposed()) return existing

            return synchronized(instance) {
                val again = session
                if (again == null || again.isDisposed()) {
                    session = MediaStreamRepository(webRtc = webRtc)
                }
                session!!
            }
        }
    }

    fun createFactory(
        context: Context,
        remoteAudioOutputStream: VoiceLevelObserver,
        localAudioOutputStream: VoiceLevelObserver,
    ): WebRtcFactory {
        return WebRtcFactoryImpl.getOrCreate(
            context = context,
            remoteAudioOutputStream = remoteAudioOutputStream,
            localAudioOutputStream = localAudioOutputStream,
        )
    }
}
