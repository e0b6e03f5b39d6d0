package net.jalvivia.android.inbox.write.helpers

/**
 * The first Spotify search of a conversation: its newest text, else "love" (the composer's default).
 */
object SpotifyQueries {
    @JvmStatic
    fun queryOf(helper: WriteHelper): String = helper.lastText() ?: "love"
}
