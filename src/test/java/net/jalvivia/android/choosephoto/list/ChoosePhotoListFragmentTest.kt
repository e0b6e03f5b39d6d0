/*
 * Exercises the photo list fragment inside MainActivity, opened through the editBasics link after
 * Alice signs in. It covers gallery, camera and Facebook uploads, deletion, choosing the main
 * photo, and the Facebook picker's sign-in and permission paths. Outside apps are given as resolve
 * infos, and their results are fed back to the host with receiveResult. Each upload is the
 * UploadPictureService intent the fragment starts, which the test runs itself with
 * buildIntentService. Because loads and uploads finish off the main thread, every check waits
 * through awaitUntil, which idles the main looper and polls. photoHost serves the Facebook photos,
 * and FacebookStandIn is reset after each test.
 */
package net.jalvivia.android.choosephoto.list

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.choosephoto.facebook.ChooseFacebookPhotoActivity
import net.jalvivia.android.choosephoto.facebook.FacebookAlbumFragment
import net.jalvivia.android.choosephoto.service.UploadPictureService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.photo.PhotoIds
import net.jalvivia.android.photo.PhotoLayouts
import net.jalvivia.android.photo.databinding.PhotoCardBinding
import net.jalvivia.stubs.api.ApiStandIn
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.tap
import net.jalvivia.android.atPhoneSize
import net.jalvivia.android.assertApart
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.stubs.facebook.FacebookStandIn
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The photo list (`/picture-upload`) as MainActivity opens it, signed in as Alice on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChoosePhotoListFragmentTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    /** Facebook's photo host: each path answers a JPEG 400 pixels high and as many wide as its query `w` says. */
    private val photoHost = MockWebServer().apply {
        // Each response is a JPEG compressed on demand at the width in w, so the decoded width of
        // a picked file tells which photo was chosen.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "image/jpeg")
                .setBody(Buffer().write(java.io.ByteArrayOutputStream().also {
                    // The !! makes a request without w fail inside the dispatcher instead of
                    // serving an image.
                    Bitmap.createBitmap(request.requestUrl!!.queryParameter("w")!!.toInt(), 400, Bitmap.Config.ARGB_8888)
                        .compress(Bitmap.CompressFormat.JPEG, 90, it)
                }.toByteArray()))
        }
        // Started in the initializer, so photo() can build URLs on photoHost before any test body
        // runs.
        start()
    }

    @After
    fun tearDown() {
        // FacebookStandIn is reset so that one test's sign-in and albums do not carry into the
        // next; photoHost and standIn belong to this instance and are closed with it.
        FacebookStandIn.reset()
        photoHost.shutdown()
        standIn.close()
    }

    /** Alice opens the photo list's link (the edit screen's and the photo reminders' `editBasics`) in MainActivity. */
    private fun openList(): Pair<FragmentActivity, ChoosePhotoListFragment> {
        // Sign-in comes before MainActivity is built, so the link opens into a signed-in app.
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        val link = DependencyRegistry.get<AppRouter>().editProfileRoutes().editBasics()
        // Checks that the manifest sends the link to MainActivity before the test launches
        // MainActivity with it directly.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val host = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // The fragment can be added after setup returns, so it is awaited by its picture-upload
        // tag.
        return host to awaitOnMain { host.supportFragmentManager.findFragmentByTag("picture-upload") as ChoosePhotoListFragment? }
    }

    private fun awaitUntil(condition: () -> Boolean) {
        // 400 rounds with a 50 ms sleep give about 20 seconds before the AssertionError.
        repeat(400) {
            // Idling before each check lets results posted from other threads reach the views.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the list did not answer")
    }

    private fun FragmentActivity.list() = findViewById<RecyclerView>(PhotoIds.photoManagerList)
    /**
     * Only rows of the PHOTO view type count, and each card's tag is used as the photo id; rows
     * without a bound view holder are dropped by mapNotNull.
     */
    private fun FragmentActivity.photoIds() = (0 until (list().adapter?.itemCount ?: 0))
        .filter { list().adapter!!.getItemViewType(it) == PhotoLayouts.PHOTO }
        .mapNotNull { list().findViewHolderForAdapterPosition(it)?.itemView?.let { view -> PhotoCardBinding.bind(view).card.tag } }

    @Test
    fun aGalleryPhotoIsUploadedAndJoinsTheList() {
        val (host, fragment) = openList()
        // The adapter holds 3 items here, while photoIds finds 2 photos in the other tests, so one
        // item is not a photo.
        awaitUntil { host.list().adapter?.itemCount == 3 }

        // The permission is granted before the tap, so the gallery entry proceeds without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // A gallery app on the device, which the system picker offers.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "gallery.Pick" } })
        // The add button opens AddPictureDialogFragment as a child, and idling lets it attach
        // before tap looks inside it.
        fragment.getBinding().button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tap(fragment.childFragmentManager.fragments.filterIsInstance<AddPictureDialogFragment>().single().requireView(), "Choose from the gallery")
        // The picker request is recorded on the host activity, and it is answered below with a
        // file URI in the cache directory.
        val gallery = shadowOf(host).nextStartedActivityForResult
        val picked = File(app.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(host).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        lateinit var upload: Intent
        awaitUntil { shadowOf(app).peekNextStartedService()?.also { upload = it } != null }
        assertEquals("ProfileEdit", upload.getStringExtra(UploadPictureService.FEATURE_NAME))
        // Creating the service and calling startCommand runs the upload at this point in the test.
        Robolectric.buildIntentService(UploadPictureService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        val flipper = host.findViewById<ViewFlipper>(PhotoIds.photoManagerFlipper)
        // After the upload the list grows from 3 to 4 items and the flipper shows child 1; 3
        // seconds later it is back on child 0.
        awaitUntil { host.list().adapter?.itemCount == 4 }
        assertEquals(1, flipper.displayedChild)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, flipper.displayedChild)
        // The server now holds 3 pictures, which are the 2 seeded photos plus the upload.
        assertEquals(3, DependencyRegistry.get<ServiceFactory>().get(MembersService::class.java).getMembers().body!!.member.pictures!!.size)
    }

    @Test
    fun aCameraPhotoIsUploadedAndAFailedUploadShowsTheError() {
        val (host, fragment) = openList()
        awaitUntil { host.list().adapter?.itemCount == 3 }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A camera app on the device.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Capture" } })

        /** The add sheet's camera entry; the camera writes its photo where the app asked. Returns the upload it starts. */
        fun shoot(): Intent {
            // The sheet is opened only when it is not already attached, since it stays open after
            // a choice.
            if (fragment.childFragmentManager.fragments.none { it is AddPictureDialogFragment }) {
                fragment.getBinding().button.performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            tap(fragment.childFragmentManager.fragments.filterIsInstance<AddPictureDialogFragment>().single().requireView(), "Take a picture")
            val camera = shadowOf(host).nextStartedActivityForResult.intent
            // EXTRA_OUTPUT is the URI the app gave the camera, and writing a JPEG there plays the
            // camera's part.
            app.contentResolver.openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use {
                Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            // RESULT_OK with null data, as a camera returns after writing to EXTRA_OUTPUT.
            shadowOf(host).receiveResult(camera, Activity.RESULT_OK, null)
            lateinit var upload: Intent
            awaitUntil { shadowOf(app).peekNextStartedService()?.also { upload = it } != null }
            assertEquals(PictureOrigin.CAMERA, upload.getSerializableExtra(UploadPictureService.PICTURE_ORIGIN))
            // Takes the queued upload intent off the queue and returns it for the caller to run.
            return shadowOf(app).nextStartedService
        }
        Robolectric.buildIntentService(UploadPictureService::class.java, shoot()).create().startCommand(0, 1)
        awaitUntil { host.list().adapter?.itemCount == 4 }

        // The server out of reach: the upload fails and the list says so.
        val upload = shoot()
        // The upload intent is taken before standIn closes, so only running it meets the
        // unreachable server; the error text is then searched for anywhere in the window.
        standIn.close()
        Robolectric.buildIntentService(UploadPictureService::class.java, upload).create().startCommand(0, 1)
        val error = app.getString(net.jalvivia.android.photo.R.string.general_error)
        awaitUntil { textsIn(host.window.decorView).contains(error) }
    }

    /**
     * Collects every TextView's text depth first, buttons included since they are TextViews; other
     * leaf views add nothing.
     */
    private fun textsIn(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTappedPhotoIsDeletedUntilTheLastPortraitWhichShowsTheWarning() {
        val (host, fragment) = openList()
        awaitUntil { host.photoIds().size == 2 }

        fun deleteFromSheet(photoId: String) {
            val position = host.photoIds().indexOf(photoId)
            // Tapping a card opens PictureFragment as a child, and its secondary button deletes
            // the photo.
            PhotoCardBinding.bind(host.list().findViewHolderForAdapterPosition(position)!!.itemView).card.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            fragment.childFragmentManager.fragments.filterIsInstance<PictureFragment>().single().getBinding().secondaryButton.performClick()
        }
        deleteFromSheet("2002")
        // After 2002 is deleted, only 2001 is left.
        awaitUntil { host.photoIds() == listOf("2001") }

        deleteFromSheet("2001")
        // Deleting the last photo brings up PictureDeleteWarningLayer, and 2001 stays in the list.
        awaitUntil { fragment.childFragmentManager.fragments.any { it is net.jalvivia.android.warning.layer.PictureDeleteWarningLayer } }
        assertEquals(listOf("2001"), host.photoIds())
    }

    @Test
    fun aTappedPhotoBecomesTheMainPhoto() {
        val (host, fragment) = openList()
        awaitUntil { host.photoIds().size == 2 }
        // Main photos are those whose card badge is visible; the result maps positions back to
        // photo ids.
        fun mainIds() = host.photoIds().indices.filter {
            PhotoCardBinding.bind(host.list().findViewHolderForAdapterPosition(it)!!.itemView).badge.visibility == android.view.View.VISIBLE
        }.map { host.photoIds()[it] }
        assertEquals(listOf("2001"), mainIds())
        // The seed's photos load from the stand-in and lie side by side with a size at phone size, the main one marked.
        fun card(id: String) = PhotoCardBinding.bind(host.list().findViewHolderForAdapterPosition(host.photoIds().indexOf(id))!!.itemView)
        // Both thumbnails must have loaded before the layout checks, because assertApart compares
        // the drawn views.
        awaitUntil { card("2001").thumbnail.drawable != null && card("2002").thumbnail.drawable != null }
        atPhoneSize(host.list())
        assertApart(card("2001").thumbnail, card("2002").thumbnail)
        assertApart(card("2001").badge)

        // Tapping 2002 and then the primary button makes it the main photo.
        PhotoCardBinding.bind(host.list().findViewHolderForAdapterPosition(host.photoIds().indexOf("2002"))!!.itemView).card.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.childFragmentManager.fragments.filterIsInstance<PictureFragment>().single().getBinding().primaryButton.performClick()
        awaitUntil { mainIds() == listOf("2002") }
        // The order stays 2001, 2002, so choosing the main photo moves the badge, not the card.
        assertEquals(listOf("2001", "2002"), host.photoIds())
    }

    /** The add sheet's Facebook entry: the intent it starts, which the manifest gives to the picker. */
    private fun openFacebookPicker(host: FragmentActivity, fragment: ChoosePhotoListFragment): Pair<Intent, ChooseFacebookPhotoActivity> {
        // The sheet stays open after a choice.
        if (fragment.childFragmentManager.fragments.none { it is AddPictureDialogFragment }) {
            fragment.getBinding().button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap(fragment.childFragmentManager.fragments.filterIsInstance<AddPictureDialogFragment>().single().requireView(), "Import from Facebook")
        // Only the started intent is read here; the picker activity is built separately below.
        val started = shadowOf(host).nextStartedActivityForResult.intent
        // Resolving against the manifest checks that the intent reaches
        // ChooseFacebookPhotoActivity.
        assertEquals(ChooseFacebookPhotoActivity::class.java.name, app.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
        // The picker is built from a copy of the intent, so started stays the exact request passed
        // to receiveResult later.
        return started to Robolectric.buildActivity(ChooseFacebookPhotoActivity::class.java, Intent(started)).setup().get()
    }

    @Test
    fun aFacebookPhotoPickedFromTheSignedInAlbumsIsUploaded() {
        // Signed in with user_photos: one photo of Alice and a Holidays album whose second photo
        // is 480 wide.
        FacebookStandIn.signInAs("fb-alice", "user_photos")
            .photosOfMe(photo("me", 400))
            .album("Holidays", photo("beach", 400), photo("hills", 480))
        val (host, fragment) = openList()
        awaitUntil { host.list().adapter?.itemCount == 3 }
        val (started, picker) = openFacebookPicker(host, fragment)

        val pager = picker.binding.pager
        awaitUntil { pager.adapter?.count == 2 }
        // Two pages, with the photos of Alice first and the album second.
        assertEquals(listOf("Photos of me", "Holidays"), (0 until 2).map { pager.adapter!!.getPageTitle(it).toString() })
        pager.currentItem = 1
        fun page(albumId: String) = picker.supportFragmentManager.fragments.filterIsInstance<FacebookAlbumFragment>()
            .singleOrNull { it.arguments?.getString("ARG_ALBUM_ID") == albumId && it.view != null }?.getBinding()?.list
        awaitUntil { page("me")?.adapter?.itemCount == 1 && page("fb-alice_album_1")?.adapter?.itemCount == 2 }

        val holidays = page("fb-alice_album_1")!!
        awaitUntil { holidays.findViewHolderForAdapterPosition(1) != null }
        // Position 1 in Holidays is hills at 480 wide, and the dialog's positive button confirms
        // it.
        holidays.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = shadowOf(picker).resultIntent.getParcelableExtra<Uri>(ChooseFacebookPhotoActivity.FACEBOOK_RESULT_EXTRA_URI)!!
        // A width of 480 shows the picker saved hills, not beach at 400.
        assertEquals(480, android.graphics.BitmapFactory.decodeFile(picked.path).width)

        // The picker's result intent is delivered to the host for the original request.
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        lateinit var upload: Intent
        awaitUntil { shadowOf(app).peekNextStartedService()?.also { upload = it } != null }
        assertEquals(PictureOrigin.FACEBOOK, upload.getSerializableExtra(UploadPictureService.PICTURE_ORIGIN))
        Robolectric.buildIntentService(UploadPictureService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        awaitUntil { host.list().adapter?.itemCount == 4 }
        assertEquals(3, DependencyRegistry.get<ServiceFactory>().get(MembersService::class.java).getMembers().body!!.member.pictures!!.size)
    }

    @Test
    fun withoutSignInThePickerClosesAndARefusedPermissionIsAskedAgain() {
        val (host, fragment) = openList()
        awaitUntil { host.list().adapter?.itemCount == 3 }
        // Nobody can sign in: the picker closes with nothing picked.
        val (_, closed) = openFacebookPicker(host, fragment)
        // Right after reset no sign-in is set, so the picker finishes with RESULT_CANCELED.
        awaitUntil { closed.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).resultCode)

        // The member signs in but refuses the photos: the picker says why and offers to ask again.
        FacebookStandIn.signInAs("fb-alice")
        val (_, picker) = openFacebookPicker(host, fragment)
        // Signed in without user_photos: the button shows and the pager stays GONE.
        awaitUntil { picker.binding.button.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.GONE, picker.binding.pager.visibility)
        assertEquals("Allow access to your photos in Facebook to import them.", picker.binding.subtitle.text.toString())
        assertTrue(!picker.isFinishing)

        // Asked again, the member accepts: the albums show in place of the refusal.
        FacebookStandIn.signInAs("fb-alice", "user_photos").album("Holidays", photo("beach", 400))
        // Tapping the button asks again, and with user_photos now granted the pager fills with 2
        // pages while the button hides.
        picker.binding.button.performClick()
        awaitUntil { picker.binding.pager.adapter?.count == 2 }
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.GONE),
            listOf(picker.binding.pager.visibility, picker.binding.button.visibility))
    }

    /**
     * The URL carries the width in w, so photoHost serves a JPEG of that width, matching the width
     * given to FacebookStandIn.Photo.
     */
    private fun photo(name: String, width: Int) = FacebookStandIn.Photo(photoHost.url("/$name.jpg?w=$width").toString(), width)
}
