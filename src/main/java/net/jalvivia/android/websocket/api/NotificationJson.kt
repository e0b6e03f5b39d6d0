/*
 * Builds the kotlinx Json used for the websocket traffic, set up so that a Notification payload
 * decodes into the concrete subclass its "notificationType" field names. Only the subclasses
 * registered below can be chosen, and unknown fields and loosely formatted input are tolerated.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

object NotificationJson {

    /**
     * Each call returns a newly configured instance, and callers invoke it per message rather than
     * keeping one.
     */
    fun createJson(): Json {
        return Json {
            serializersModule = SerializersModule {
                polymorphic(Notification::class) {
                    subclass(LoginResult::class)

                    // Counters
                    subclass(MessageCounter::class)
                    subclass(VisitCounter::class)
                    subclass(LikeCounter::class)
                    subclass(InvitationSentCounter::class)

                    // Notification
                    subclass(MessageNotification::class)
                    subclass(VisitNotification::class)
                    subclass(LikeNotification::class)

                    // Message
                    subclass(NewMessage::class)
                    subclass(TypingEventReceived::class)

                    subclass(Moderation::class)

                    // Badge
                    subclass(GentlemanBadge::class)

                    // Video Call
                    subclass(VideoCallInvitation::class)
                    subclass(VideoCallMissed::class)

                }
            }
            // The name of the JSON field whose value selects the subclass when decoding, and which
            // is written when encoding polymorphically.
            classDiscriminator = "notificationType"
            // Extra fields sent by the server are skipped instead of failing the decode.
            ignoreUnknownKeys = true
            isLenient = true
        }
    }

}
