package net.jalvivia.android.inbox.write.helpers

/**
 * The first Giphy search of a conversation: its newest text, else "love" (the composer's default).
 */
object GiphyQueries {
    @JvmStatic
    fun queryOf(helper: WriteHelper?): String = helper?.lastText() ?: "love"
}
