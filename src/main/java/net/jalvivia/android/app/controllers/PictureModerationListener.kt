/*
 * Turns picture moderation events from the event bus into a local notification while the observed
 * lifecycle is between ON_START and ON_STOP. Each event clears the cached Members, builds a fresh
 * view model and fills its text according to the event's status and type. For accepted pictures it
 * looks up the picture's URL through the members API and loads the bitmap with Glide before
 * sending. The view model then goes to the NotificationSender on an executor thread. The viewModel
 * field is replaced on every event and read by the state helpers and loadPicture, so those must
 * run after it is assigned.
 */
package net.jalvivia.android.app.controllers

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.cache.CacheProvider
import net.jalvivia.android.event.bus.EventBusRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.photo.PhotoStrings
import net.jalvivia.android.websocket.api.Moderation
import timber.log.Timber

class PictureModerationListener(
    private val context: Context,
    private val resources: Resources,
    private val sender: NotificationSender,
    private val eventBusObserver: EventBusRegistry,
    private val executorFactory: ExecutorFactory,
    private val serviceFactory: ServiceFactory,
    private val cacheProvider: CacheProvider
) : LifecycleObserver {

    /**
     * Assigned only in manageModerationEvent; reading it before the first event throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PictureModerationViewModel

    private fun setRefusedState() {
        viewModel.contentText = resources.getString(PhotoStrings.photo_moderation_ko)
        viewModel.actionTitle = resources.getString(PhotoStrings.photo_moderation_ko_action)
    }

    private fun setOkButAlbumState() {
        viewModel.contentText = resources.getString(PhotoStrings.photo_moderation_ok_but_album)
        viewModel.actionTitle = resources.getString(PhotoStrings.photo_moderation_ok_but_album_action)
    }

    private fun setOkState() {
        viewModel.contentText = resources.getString(PhotoStrings.photo_moderation_ok)
        // A null title makes the notifier skip the action button, so an accepted portrait
        // notification has text only.
        viewModel.actionTitle = null
    }

    private fun postNotification(viewModel: PictureModerationViewModel) {
        // Hands sending to the executor so the caller, including Glide's callbacks, does not build
        // and post the notification itself.
        executorFactory.executorService.execute(
            Runnable {
                sender.send(viewModel)
            }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Unsubscribing works because Kotlin bound references to the same function on the same
        // receiver compare equal, even though each evaluation creates a new object.
        eventBusObserver.subscribe(Moderation::class.java, this::manageModerationEvent)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        eventBusObserver.unsubscribe(Moderation::class.java, this::manageModerationEvent)
    }

    private fun loadPicture(url: String?) {
        // Captures the current model so that, if a later event replaces viewModel before Glide
        // finishes, the bitmap still fills the model it was loaded for.
        val model = viewModel
        // When no URL was found, the notification is still sent, just without a large icon.
        if (url == null)
            postNotification(model)
        else
            Glide.with(context)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        model.image = resource
                        postNotification(model)
                    }
                    // A failed load also posts the notification, with image left null.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        postNotification(model)
                    }
                    // Left empty because the target holds no reference of its own to the bitmap.
                    override fun onLoadCleared(drawable: Drawable?) {
                    }
                })
    }

    /**
     * Calls getMembers synchronously on the thread delivering the event. It returns null on an
     * unsuccessful response, a missing member or link, no picture matching the id, or an
     * XlException. For example, with pictures "a" and "b" and pictureId "b", it returns b's
     * fullLink href.
     */
    private fun findPictureUrl(pictureId: String): String? {
        val membersService: MembersService = serviceFactory.get(MembersService::class.java)
        return try {
            val response: ApiResponse<Members> = membersService.getMembers()
            val members = if (response.isSuccessful) response.body else null
            val member: Member? = members?.member
            val picture: Picture? = member?.pictures?.firstOrNull { it.id == pictureId }
            picture?.fullLink?.href

        } catch (e: XlException) {
            Timber.e(e)
            null
        }
    }

    private fun manageModerationEvent(moderation: Moderation) {
        // clean cache
        cacheProvider.cacheFor(Members::class.java).clear()

        // The empty texts are placeholders that the set*State helpers overwrite before anything is
        // sent.
        viewModel = PictureModerationViewModel("", "", null)
        val details = moderation.details
        // An accepted picture whose type is neither "portrait" nor "album" still triggers the URL
        // lookup but posts nothing. Refusals with reason "TRANS" and any other status are also
        // silent.
        if (details.status == "accepted") {
            val url = findPictureUrl(details.pictureId)
            when {
                details.type == "portrait" -> {
                    setOkState()
                    loadPicture(url)
                }
                details.type == "album" -> {
                    setOkButAlbumState()
                    loadPicture(url)
                }
            }
        } else if (details.status == "refused" && details.reason != "TRANS") {
            setRefusedState()
            postNotification(viewModel)
        }
    }
}
