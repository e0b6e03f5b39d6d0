package net.jalvivia.android.api.xl.models.cache

/**
 * The conversation was read up to this message in this session.
 */
data class ReadThread(val threadId: String, val messageId: String?)
