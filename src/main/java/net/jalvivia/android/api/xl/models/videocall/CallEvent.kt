/*
 * Lists six call outcomes (missed, ended and declined), each with a received and an initiated
 * variant.
 */
package net.jalvivia.android.api.xl.models.videocall

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CallEvent {
    MISSED_CALL_RECEIVED,
    MISSED_CALL_INITIATED,
    ENDED_CALL_RECEIVED,
    ENDED_CALL_INITIATED,
    DECLINED_CALL_RECEIVED,
    DECLINED_CALL_INITIATED
}
