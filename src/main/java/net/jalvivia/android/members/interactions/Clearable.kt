package net.jalvivia.android.members.interactions

/**
 * Lets callers roll back the latest rejection or reset every tracked interaction.
 */
interface Clearable {

    // Removes the latest succeeded profileswipe or dateroulette interaction answered "no"
    fun clear()

    // Drops all submitted, succeeded and failed interactions
    fun invalidate()
}
