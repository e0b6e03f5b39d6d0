package net.jalvivia.android.inbox.conversation.messages

/**
 * Returns the item at the given [position].
 *
 * @param position the list position
 * @return the view data at the position or `null`
 */
fun MessagesAdapter.getItemAt(position: Int): Any? = getItemOrNull(position)

/**
 * Positions outside 0 until itemCount, including -1, give null instead of throwing.
 */
private fun MessagesAdapter.getItemOrNull(position: Int): Any? =
    if (position >= 0 && position < itemCount) getItem(position) else null
