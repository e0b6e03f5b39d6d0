/*
 * Registers Moshi enum adapters for video call models so that unknown strings decode to
 * ENDED_CALL_RECEIVED for call events and to DISABLED for call status.
 */
package net.jalvivia.android.api.xl

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import net.jalvivia.android.api.xl.models.videocall.CallEvent
import net.jalvivia.android.api.xl.models.videocall.VideoCallStatus

fun Moshi.Builder.registerVideoCallAdapters(
): Moshi.Builder = apply {
    add(
        CallEvent::class.java,
        EnumJsonAdapter.create(CallEvent::class.java).withUnknownFallback(CallEvent.ENDED_CALL_RECEIVED)
    )
    add(
        VideoCallStatus::class.java,
        EnumJsonAdapter.create(VideoCallStatus::class.java).withUnknownFallback(VideoCallStatus.DISABLED)
    )
}
