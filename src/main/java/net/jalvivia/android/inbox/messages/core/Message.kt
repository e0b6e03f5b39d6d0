package net.jalvivia.android.inbox.messages.core

import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

/**
 * One message of a conversation; the receipt fields are set only when reading receipts are asked for.
 */
@Parcelize
data class Message(
    val id: String,
    val senderId: String,
    val content: String,
    val type: MessageType,
    val date: OffsetDateTime,
    val threadId: String,
    val receiptDate: OffsetDateTime? = null,
    val receiptStatus: ReceiptStatus? = null
) : Parcelable

enum class MessageType { TEXT, PREDEFINED_REPLY, GIF, SONG, VIDEO_CALL, VIDEO_CALL_ENABLED, AUDIO_CALL, UNSUPPORTED }

enum class ReceiptStatus { SENT, READ }
