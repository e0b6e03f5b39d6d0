/*
 * Which side of the conversation a message is attributed to.
 */
package net.jalvivia.android.inbox.messages.presentation

enum class MessageSender {

  ME, OTHER;
}
