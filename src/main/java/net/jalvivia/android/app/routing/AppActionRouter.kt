/*
 * Maps the main routes onto action intents. Each method picks an action string and, where it takes
 * arguments, a private builder object that copies them into extras. buildAction is forwarded to
 * the wrapped ActionRouter, which applies the builder and then fixes the package. Several routes
 * share an action and differ only in extras: the two CREATE_CALL routes and the two JOIN_CALL
 * routes are split by the is.audio flag, and mainHome and cityPicker return identical intents.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import android.net.Uri
import net.jalvivia.android.routing.MainRoutes

class AppActionRouter(private val base: ActionRouter) : MainRoutes, ActionRouter {

    override val packageName: String
        get() = base.packageName

    /**
     * Gets the default NoOpIntentBuilder from ActionRouter.buildAction, because an override cannot
     * redeclare defaults, so the intent carries no extras.
     */
    override fun mainHome(): Intent {
        return buildAction("net.jalvivia.android.action.SEARCH_PLACE")
    }

    /**
     * CropImageIntentBuilder stores the Uri's string form, so the receiving screen gets a String
     * extra rather than a Uri.
     */
    override fun mainDeepLink(imageUriToCrop: Uri, pictureOrigin: String): Intent {
        return buildAction("net.jalvivia.android.action.CROP_IMAGE", CropImageIntentBuilder(imageUriToCrop, pictureOrigin))
    }

    /**
     * Uses the same CREATE_CALL action as mainPromo; the builder writes is.audio as false here,
     * which is the only difference between the two intents.
     */
    override fun mainOffers(receiverId: String, eventOrigin: String?): Intent {
        return buildAction("net.jalvivia.android.CREATE_CALL", VideoCallIntentBuilder(receiverId, eventOrigin))
    }

    /**
     * The incoming intent, possibly null, is nested whole as the redirect extra.
     */
    override fun splash(intent: Intent?): Intent {
        return buildAction("net.jalvivia.android.action.INIT_APP", RedirectIntentBuilder(intent))
    }

    override fun mainTab(defaultQuery: String, selectedText: Int): Intent {
        return buildAction("net.jalvivia.android.action.SEARCH_SONG", SearchSongIntentBuilder(defaultQuery, selectedText))
    }

    override fun mainPromo(receiverId: String, eventOrigin: String?): Intent {
        return buildAction("net.jalvivia.android.CREATE_CALL", AudioCallIntentBuilder(receiverId, eventOrigin))
    }

    override fun mainProfileUpdate(
        songId: String,
        songName: String,
        songUri: String,
        songUrl: String?,
        songArtist: String,
        previewUrl: String?,
        coverUrl: String?,
        autoPlay: Boolean?,
        sendMode: Boolean?,
        selectedTextResourceId: Int?
    ): Intent {
        // The required song fields are always written; the ones from previewUrl onward are added
        // only when non-null, as SongDetailsIntentBuilder shows.
        return buildAction(
            "net.jalvivia.android.action.VIEW_SONG_DETAILS", SongDetailsIntentBuilder(songId,
                songName,
                songUri,
                songUrl,
                songArtist,
                previewUrl,
                coverUrl,
                autoPlay,
                sendMode,
                selectedTextResourceId))
    }

    /**
     * Shares JOIN_CALL with mainNotifications; here is.audio is true, and callerId is stored under
     * the member.id key.
     */
    override fun mainSearch(roomId: String, callerId: String): Intent {
        return buildAction("net.jalvivia.android.JOIN_CALL", JoinAudioCallIntentBuilder(roomId, callerId))
    }

    override fun mainLogout(): Intent {
        return buildAction("net.jalvivia.android.PHOTO_MANDATORY")
    }

    override fun mainNotifications(roomId: String, callerId: String): Intent {
        return buildAction("net.jalvivia.android.JOIN_CALL", JoinVideoCallIntentBuilder(roomId, callerId))
    }

    override fun mainHelp(): Intent {
        return buildAction("net.jalvivia.android.action.PICK_FACEBOOK_PHOTO")
    }

    /**
     * roomId goes under the public.video.room.id key, not the room.id key used by the JOIN_CALL
     * routes.
     */
    override fun mainSettingsLink(roomId: String, roomTitle: String): Intent {
        return buildAction("net.jalvivia.android.JOIN_ROOM", JoinRoomIntentBuilder(roomId, roomTitle))
    }

    override fun cityPicker(): Intent {
        return buildAction("net.jalvivia.android.action.SEARCH_PLACE")
    }

    /**
     * Every route method funnels through here, so the base router's handling of the builder and
     * package applies to all of them.
     */
    override fun buildAction(name: String, intentBuilder: (Intent) -> Unit): Intent {
        return base.buildAction(name, intentBuilder)
    }

    /**
     * Writes all three extras unconditionally, so a null origin is still put under the
     * event.origin key, unlike the optional fields of SongDetailsIntentBuilder.
     */
    private class AudioCallIntentBuilder(private val memberId: String, private val origin: String?) : (Intent) -> Unit {
        override fun invoke(receiver: Intent) {
            receiver.putExtra(
                "net.jalvivia.android.intent.extra.member.id",
                memberId
            )
            receiver.putExtra(
                "net.jalvivia.android.intent.extra.is.audio",
                true
            )
            receiver.putExtra(
                "net.jalvivia.android.intent.extra.event.origin",
                origin
            )
        }
    }

    /**
     * Uses the same three keys as AudioCallIntentBuilder and differs only in writing is.audio as
     * false.
     */
    private class VideoCallIntentBuilder(private val memberId: String, private val origin: String?) : (Intent) -> Unit {
        override fun invoke(receiver: Intent) {
            receiver.putExtra(
                "net.jalvivia.android.intent.extra.member.id",
                memberId
            )
            receiver.putExtra(
                "net.jalvivia.android.intent.extra.is.audio",
                false
            )
            receiver.putExtra(
                "net.jalvivia.android.intent.extra.event.origin",
                origin
            )
        }
    }

    /**
     * The Uri is flattened with toString, so a reader must parse it back; pictureOrigin is written
     * as given.
     */
    private class CropImageIntentBuilder(private val pictureUri: Uri, private val pictureOrigin: String) : (Intent) -> Unit {
        override fun invoke(receiver: Intent) {
            receiver.putExtra(
                    "profile_capture.crop.extras.picture_uri",
                    pictureUri.toString()
            )
            receiver.putExtra(
                    "profile_capture.crop.extras.picture_origin",
                    pictureOrigin
            )
        }
    }

    /**
     * Shares the member.id and is.audio keys with the CREATE_CALL builders and adds room.id.
     */
    private class JoinAudioCallIntentBuilder(private val roomId: String, private val memberId: String) : (Intent) -> Unit {
        override fun invoke(receiver: Intent) {
            receiver.putExtra("net.jalvivia.android.intent.extra.room.id", roomId)
            receiver.putExtra("net.jalvivia.android.intent.extra.member.id", memberId)
            receiver.putExtra("net.jalvivia.android.intent.extra.is.audio", true)
        }
    }

    /**
     * Uses the same keys as JoinAudioCallIntentBuilder, with is.audio false.
     */
    private class JoinVideoCallIntentBuilder(private val roomId: String, private val memberId: String) : (Intent) -> Unit {
        override fun invoke(receiver: Intent) {
            receiver.putExtra("net.jalvivia.android.intent.extra.room.id", roomId)
            receiver.putExtra("net.jalvivia.android.intent.extra.member.id", memberId)
            receiver.putExtra("net.jalvivia.android.intent.extra.is.audio", false)
        }
    }

    private class JoinRoomIntentBuilder(private val publicVideoRoomId: String, private val roomTitle: String) : (Intent) -> Unit {
        override fun invoke(receiver: Intent) {
            receiver.putExtra("net.jalvivia.android.intent.extra.public.video.room.id", publicVideoRoomId)
            receiver.putExtra("net.jalvivia.android.intent.extra.video.room.title", roomTitle)
        }
    }

    /**
     * selectedText goes in as an int extra through the Int overload of putExtra.
     */
    private class SearchSongIntentBuilder(private val defaultQuery: String, private val selectedText: Int) : (Intent) -> Unit {
        override fun invoke(receiver: Intent) {
            receiver.putExtra("net.jalvivia.android.intent.extra.song.default_query", defaultQuery)
            receiver.putExtra("net.jalvivia.android.intent.extra.song.selected_text", selectedText)
        }
    }

    /**
     * A null redirect is still written under the key, as a null Parcelable entry.
     */
    private class RedirectIntentBuilder(private val redirect: Intent?) : (Intent) -> Unit {
        override fun invoke(receiver: Intent) {
            receiver.putExtra("net.jalvivia.android.intent.extra.redirect", redirect)
        }
    }

    private class SongDetailsIntentBuilder(private val songId: String,
                                           private val songName: String,
                                           private val songUri: String,
                                           private val songUrl: String?,
                                           private val songArtist: String?,
                                           private val previewUrl: String?,
                                           private val coverUrl: String?,
                                           private val autoPlay: Boolean?,
                                           private val sendMode: Boolean?,
                                           private val selectedTextResourceId: Int?) : (Intent) -> Unit {
        override fun invoke(receiver: Intent) {
            // The first five extras are written even when songUrl or songArtist is null. The
            // remaining five are added only when set, so for those a reader sees a missing key
            // rather than a null value.
            receiver.putExtra("net.jalvivia.android.intent.extra.song.id", songId)
            receiver.putExtra("net.jalvivia.android.intent.extra.song.name", songName)
            receiver.putExtra("net.jalvivia.android.intent.extra.song.uri", songUri)
            receiver.putExtra("net.jalvivia.android.intent.extra.song.url", songUrl)
            receiver.putExtra("net.jalvivia.android.intent.extra.song.artist", songArtist)

            previewUrl?.let { receiver.putExtra("net.jalvivia.android.intent.extra.song.preview_url", it) }
            coverUrl?.let { receiver.putExtra("net.jalvivia.android.intent.extra.song.cover_url", it) }
            // Once let unwraps them, Boolean and Int values go through their primitive putExtra
            // overloads.
            autoPlay?.let { receiver.putExtra("net.jalvivia.android.intent.extra.auto_play", it) }
            sendMode?.let { receiver.putExtra("net.jalvivia.android.intent.extra.send_mode", it) }
            selectedTextResourceId?.let { receiver.putExtra("net.jalvivia.android.intent.extra.selected_text_resource_id", it) }
        }
    }
}
