/*
 * Maps the hash "liveRooms" to "fragmentAudioRooms"; any other hash yields null.
 */
package net.jalvivia.android.live

object LiveFragmentHashMapper {

    fun mapHashToFragment(hash: String): String? {
        return when (hash) {
            "liveRooms" -> "fragmentAudioRooms"
            else -> null
        }
    }
}
