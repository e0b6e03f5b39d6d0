/*
 * Turns core Message objects into InvitationMessageViewData for display, one message at a time.
 * toViewData picks the type string and content from the message type, then fills in the sender,
 * the formatted time, the date visibility and, for text, GIF and song messages, a receipt line.
 * The sender comes from comparing the sender id with aboId. Time formatting and date visibility
 * both measure age against the injected clock. Callers pass the preceding message so that
 * consecutive messages from one sender can hide repeated dates.
 */
package net.jalvivia.android.inbox.messages.presentation

import android.content.res.Resources
import java.time.Clock
import java.time.Duration
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import net.jalvivia.android.inbox.conversation.ConversationStrings
import net.jalvivia.android.inbox.messages.core.Message
import net.jalvivia.android.inbox.messages.core.MessageType.AUDIO_CALL
import net.jalvivia.android.inbox.messages.core.MessageType.GIF
import net.jalvivia.android.inbox.messages.core.MessageType.PREDEFINED_REPLY
import net.jalvivia.android.inbox.messages.core.MessageType.SONG
import net.jalvivia.android.inbox.messages.core.MessageType.TEXT
import net.jalvivia.android.inbox.messages.core.MessageType.UNSUPPORTED
import net.jalvivia.android.inbox.messages.core.MessageType.VIDEO_CALL
import net.jalvivia.android.inbox.messages.core.MessageType.VIDEO_CALL_ENABLED
import net.jalvivia.android.inbox.messages.core.ReceiptStatus
import net.jalvivia.android.inbox.messages.presentation.MessageSender.ME
import net.jalvivia.android.inbox.messages.presentation.MessageSender.OTHER

/**
 * The clock supplies both the current instant and the zone used for display. threadId is copied
 * unchanged into every produced item, and locale sets the weekday and month names.
 */
class MessageViewDataMapper(
  private val clock: Clock,
  private val resources: Resources,
  private val aboId: String,
  private val locale: Locale,
  private val threadId: String?
) {

  /**
   * A null previousMessage makes the date visible. withReceiptStatus only matters in the three
   * branches that call buildReceiptText; the others leave receiptText null.
   */
  fun toViewData(
    message: Message,
    previousMessage: Message? = null,
    withReceiptStatus: Boolean = false
  ): InvitationMessageViewData {
    // The when is a returned expression, so it must be exhaustive: a new MessageType value won't
    // compile until it gets a branch here. No branch sets isBlurred, so it stays false.
    return when (message.type) {
      // Unsupported messages are shown as plain text, with a localized placeholder in place of
      // their own content.
      UNSUPPORTED -> {
        InvitationMessageViewData(
          id = message.id,
          type = "text",
          content = resources.getString(ConversationStrings.message_unsupported_type),
          from = message.senderId.senderOf(),
          date = formatTime(message.date, locale),
          dateVisible = isDateVisible(message, previousMessage),
          threadId = threadId
        )
      }
      TEXT -> {
        InvitationMessageViewData(
          id = message.id,
          type = "text",
          content = message.content,
          from = message.senderId.senderOf(),
          date = formatTime(message.date, locale),
          dateVisible = isDateVisible(message, previousMessage),
          threadId = threadId,
          receiptText = buildReceiptText(message, withReceiptStatus)
        )
      }
      PREDEFINED_REPLY ->
        InvitationMessageViewData(
          id = message.id,
          type = "predefined_reply",
          content = message.content,
          from = message.senderId.senderOf(),
          date = formatTime(message.date, locale),
          dateVisible = isDateVisible(message, previousMessage),
          threadId = threadId
        )
      GIF -> {
        InvitationMessageViewData(
          id = message.id,
          type = "giphy",
          content = message.content,
          from = message.senderId.senderOf(),
          date = formatTime(message.date, locale),
          dateVisible = isDateVisible(message, previousMessage),
          threadId = threadId,
          receiptText = buildReceiptText(message, withReceiptStatus)
        )
      }
      SONG -> {
        InvitationMessageViewData(
          id = message.id,
          type = "spotify",
          content = message.content,
          from = message.senderId.senderOf(),
          date = formatTime(message.date, locale),
          dateVisible = isDateVisible(message, previousMessage),
          threadId = threadId,
          receiptText = buildReceiptText(message, withReceiptStatus)
        )
      }
      VIDEO_CALL -> {
        InvitationMessageViewData(
          id = message.id,
          type = "videocall",
          content = message.content,
          from = message.senderId.senderOf(),
          date = formatTime(message.date, locale),
          dateVisible = isDateVisible(message, previousMessage),
          threadId = threadId
        )
      }
      VIDEO_CALL_ENABLED -> {
        InvitationMessageViewData(
          id = message.id,
          type = "videocall_enabled",
          content = message.content,
          from = message.senderId.senderOf(),
          date = formatTime(message.date, locale),
          dateVisible = isDateVisible(message, previousMessage),
          threadId = threadId
        )
      }
      AUDIO_CALL -> {
        InvitationMessageViewData(
          id = message.id,
          type = "audiocall",
          content = message.content,
          from = message.senderId.senderOf(),
          date = formatTime(message.date, locale),
          dateVisible = isDateVisible(message, previousMessage),
          threadId = threadId
        )
      }
    }
  }

  private fun buildReceiptText(
    message: Message,
    withReceiptStatus: Boolean
  ): String? {

    // All three conditions must hold, so receipts appear only on messages whose sender id differs
    // from aboId. The receiptDate null check here is what the !! calls below depend on.
    return if (withReceiptStatus &&
      message.receiptDate != null &&
      message.senderId.senderOf() == ME
    ) {
      // Statuses other than SENT and READ give no receipt line, even when a receipt date exists.
      when (message.receiptStatus) {
        ReceiptStatus.SENT -> String.format(
          resources.getString(ConversationStrings.conversation_receipt_sent),
          formatTime(message.receiptDate!!, locale)
        )
        ReceiptStatus.READ -> String.format(
          resources.getString(ConversationStrings.conversation_receipt_read),
          formatTime(message.receiptDate!!, locale)
        )
        else -> null
      }
    } else null
  }

  // The date is shown again when the gap to the previous message of the same sender is large enough for the message's age
  private fun isDateVisible(
    message: Message,
    previousMessage: Message?
  ): Boolean {
    if (previousMessage == null) {
      return true
    }
    if (message.senderId != previousMessage.senderId) {
      return true
    }

    // Example: a message 40 minutes old whose previous message came 9 minutes 59 seconds earlier.
    // toMinutes truncates the gap to 9, so the date stays hidden.
    val messageAgeDuration = Duration.between(message.date, OffsetDateTime.now(clock))
    val previousDateDuration = Duration.between(previousMessage.date, message.date)
    return if (messageAgeDuration.toHours() < 3) {
      previousDateDuration.toMinutes() >= 10
    } else if (messageAgeDuration.toDays() == 1L) {
      previousDateDuration.toHours() >= 1
    } else {
      previousDateDuration.toHours() >= 3
    }
  }

  /**
   * This is a member extension, so it can only be called where this mapper is in scope.
   */
  fun String.senderOf(): MessageSender {
    return if (this == aboId) OTHER else ME
  }

  private fun formatTime(orignal: OffsetDateTime, locale: Locale): String {
    // Converting to the clock's zone makes the shown wall time follow that zone rather than the
    // message's stored offset.
    val local = orignal.atZoneSameInstant(clock.zone)

    // Age is elapsed time, not calendar days: a message 20 hours old from yesterday evening still
    // shows only its time. A message 30 hours old gives toDays 1, so it gets the short weekday
    // pattern, such as a weekday followed by 09h15.
    val ageDuration = Duration.between(orignal, OffsetDateTime.now(clock))
    val pattern =
      if (ageDuration.toDays() == 0L) {
        "HH'h'mm"
      } else if (ageDuration.toDays() == 1L) {
        "EE HH'h'mm"
      } else {
        "d MMM HH'h'mm"
      }
    return local.format(DateTimeFormatter.ofPattern(pattern).withLocale(locale))
  }
}
