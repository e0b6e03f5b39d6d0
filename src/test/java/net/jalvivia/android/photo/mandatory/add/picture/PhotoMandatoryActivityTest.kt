/*
 * Drives PhotoMandatoryActivity, opened from the intent mainLogout builds, and PhotoCropActivity
 * against a local API server, with native graphics. Each test signs in a member without photos
 * through signInFromStart and then opens the screen. pickAndCrop plays the add-picture sheet, the
 * gallery's answer and the crop screen's answer by hand, since Robolectric only records activities
 * that are started. The tests follow a picked photo to the upload service and home, and a
 * too-small photo to a snack bar. They also follow a camera photo to the crop screen, a missing
 * file to the crop screen's error, and a refused camera permission to the rationale.
 */
package net.jalvivia.android.photo.mandatory.add.picture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import java.io.File
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.choosephoto.service.UploadPictureService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import net.jalvivia.android.signInFromStart
import org.junit.After
import net.jalvivia.android.design.CenteredToolbar
import net.jalvivia.android.photo.PhotoIds
import net.jalvivia.android.photo.crop.PhotoCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The mandatory-photo screen opened by the intent the photo-mandatory popup rule starts (MainRoutes.mainLogout). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoMandatoryActivityTest {

    /**
     * One server per test instance, closed in tearDown.
     */
    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    /** Chloe, who has no photo, signed in. */
    private fun signInWithoutPhotos(): ServiceFactory {
        signInFromStart(standIn, "chloe@example.test", "chloe-secret")
        // The registry's service factory after sign-in, used to read the member back from the
        // server.
        return DependencyRegistry.get<ServiceFactory>()
    }

    /**
     * 400 rounds of idling and a 50 ms sleep, about 20 seconds, before failing.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the screen did not answer")
    }

    /**
     * The size is in the name, so photos of two sizes never share a file; the pixels are left as
     * created.
     */
    private fun photo(width: Int, height: Int) = File(app.cacheDir, "picked-${width}x$height.jpg").apply {
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * Each call builds a new activity; the intent must first resolve through the manifest to
     * PhotoMandatoryActivity.
     */
    private fun openScreen(): Activity {
        val intent = DependencyRegistry.get<AppRouter>().mainRoutes().mainLogout()
        assertEquals(PhotoMandatoryActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(PhotoMandatoryActivity::class.java, intent).setup().get()
    }

    /** Picks [file] in the gallery through the add-picture sheet, then answers the crop screen it opens with the same file. */
    private fun Activity.pickAndCrop(file: File) {
        // The read permission is granted first, so the gallery path is not held up by a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // A gallery app on the device, which the system picker offers.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "gallery.Pick" } })
        // The add button opens the sheet; idling lets its fragment be added, and single() fails if
        // none or two were opened.
        findViewById<View>(PictureIds.addPictureButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AddPictureDialogFragment>().single()
        // Tapping the sheet's caption view starts the gallery pick, read back as the next activity
        // started for a result.
        sheet.getBinding().caption.performClick()
        val gallery = shadowOf(this).nextStartedActivityForResult
        // The gallery's answer carries the picked file's URI.
        shadowOf(this).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val crop = shadowOf(this).nextStartedActivityForResult
        // That answer makes the screen start the crop screen, resolved here through the manifest.
        assertEquals(PhotoCropActivity::class.java.name, app.packageManager.resolveActivity(crop.intent, 0)!!.activityInfo.name)
        // The crop screen opens on the picture (its cropper's loading needs EGL, which Robolectric lacks: the result is given here).
        val cropScreen = Robolectric.buildActivity(PhotoCropActivity::class.java, Intent(crop.intent)).setup().get()
        assertEquals(app.getString(net.jalvivia.android.photo.R.string.photo_crop_title),
            cropScreen.findViewById<CenteredToolbar>(PhotoIds.photoCropToolbar).title.toString())
        // The crop screen's answer gives back the same file, marked as a library picture.
        shadowOf(this).receiveResult(crop.intent, Activity.RESULT_OK, Intent()
            .putExtra(PhotoCropActivity.KEY_EXTRA_RESULT_PICTURE_URI, Uri.fromFile(file))
            .putExtra(PhotoCropActivity.KEY_EXTRA_RESULT_PICTURE_ORIGIN, PictureOrigin.LIBRARY))
    }

    @Test
    fun aPickedPhotoIsCroppedUploadedAsPortraitAndTheMemberIsSentHome() {
        val services = signInWithoutPhotos()
        val screen = openScreen()
        val brand = DependencyRegistry.get<BrandResources>().name
        // The title carries the brand's name from BrandResources.
        assertEquals("A photo is required on $brand", screen.findViewById<TextView>(PictureIds.addPictureTitle).text.toString())

        // 400×400 passes the size check, while the 100×100 photo of the next test does not.
        screen.pickAndCrop(photo(400, 400))
        lateinit var upload: Intent
        // peek leaves the service intent queued, so nextStartedService below still returns it;
        // also keeps it for the class check.
        awaitUntil { shadowOf(app).peekNextStartedService()?.also { upload = it } != null }
        assertEquals(UploadPictureService::class.java.name, upload.component!!.className)
        // Robolectric does not run a started service, so the IntentService is built with the
        // queued intent and started here, with flags 0 and start id 1, to do the upload.
        Robolectric.buildIntentService(UploadPictureService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        awaitUntil { screen.isFinishing }
        // The next started activity must carry the home route's data.
        assertEquals(DependencyRegistry.get<AppRouter>().homeRoutes().home().data, shadowOf(app).nextStartedActivity.data)
        // The server now lists exactly one picture for the member, of type portrait.
        assertEquals(listOf("portrait"), services.get(MembersService::class.java).getMembers().body!!.member.pictures!!.map { it.type })
    }

    @Test
    fun aTooSmallPhotoIsRefusedAndNothingIsUploaded() {
        signInWithoutPhotos()
        val screen = openScreen()

        screen.pickAndCrop(photo(100, 100))

        // Polls until a snack bar's text view is on the screen.
        awaitUntil { screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        // The minimum is read from the upload_photo namespace; !! fails when min_definition is
        // unset, and the value fills both sides of the message.
        val min = DependencyRegistry.get<RemoteConfig>().forNamespace("upload_photo").getLong("min_definition")!!.toInt()
        assertEquals(app.getString(net.jalvivia.android.photo.R.string.upload_photo_too_small, min, min),
            screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // No upload was started and the screen stays open.
        assertEquals(null, shadowOf(app).peekNextStartedService())
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun aCameraPhotoGoesToTheCropScreenAsACameraPicture() {
        // FileProvider keeps the folders of the first test that used it, and Robolectric gives each test new ones.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        signInWithoutPhotos()
        // The cast gives access to the supportFragmentManager used below.
        val screen = openScreen() as androidx.fragment.app.FragmentActivity
        // With the camera permission granted and a camera app registered, the tap can start the
        // capture at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A camera app on the device.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Capture" } })
        screen.findViewById<View>(PictureIds.addPictureButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the sheet's title view starts the camera, as the next assertion expects.
        screen.supportFragmentManager.fragments.filterIsInstance<AddPictureDialogFragment>().single().getBinding().title.performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera's answer has no data intent; the crop screen is still started, with the
        // camera origin.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null)

        val crop = shadowOf(screen).nextStartedActivityForResult
        // The origin is passed as its string value.
        assertEquals(PictureOrigin.CAMERA.value, crop.intent.getStringExtra(PhotoCropActivity.KEY_EXTRA_PICTURE_ORIGIN))
    }

    @Test
    fun aPictureTheCropScreenCannotOpenClosesItWithTheError() {
        signInWithoutPhotos()
        // A file that was never written; the crop screen is opened on it through the mainDeepLink
        // route.
        val gone = Uri.fromFile(File(app.cacheDir, "gone.jpg"))
        val cropScreen = Robolectric.buildActivity(PhotoCropActivity::class.java,
            DependencyRegistry.get<AppRouter>().mainRoutes().mainDeepLink(gone, PictureOrigin.LIBRARY.value)).setup().get()
        awaitUntil { cropScreen.isFinishing }
        // The crop screen closes with RESULT_CANCELED and puts the error message in its result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropScreen).resultCode)
        assertTrue(shadowOf(cropScreen).resultIntent.hasExtra(PhotoCropActivity.KEY_EXTRA_RESULT_ERROR_MESSAGE))
    }

    @Test
    fun aRefusedCameraLeavesTheScreenAndTheRationaleAsksAgain() {
        signInWithoutPhotos()
        // A var read by the lambda when it runs, so after the reopening below camera() acts on the
        // new screen.
        var screen = openScreen() as androidx.fragment.app.FragmentActivity
        val camera = {
            screen.findViewById<View>(PictureIds.addPictureButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            screen.supportFragmentManager.fragments.filterIsInstance<AddPictureDialogFragment>().last().getBinding().title.performClick()
        }
        camera()
        // Without a granted camera permission the tap asks for it, and Robolectric records the
        // request.
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The system's permission screen, which refuses.
        assertEquals(asked.requestCode, shadowOf(screen).nextStartedActivityForResult.requestCode)
        // The refusal is delivered by hand with the same request code.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        // After the refusal no camera is started and the screen stays open.
        assertEquals(null, shadowOf(screen).nextStartedActivityForResult)
        assertTrue(!screen.isFinishing)

        // Refused once: on the screen's next opening, the tap explains why before asking again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        // A new screen, so the rationale flag set above is read on its first tap.
        screen = openScreen() as androidx.fragment.app.FragmentActivity
        camera()
        // The rationale dialog comes first and starts nothing; its positive button then asks for
        // the camera again with the same request code.
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(app.getString(net.jalvivia.android.photo.R.string.permission_rationale), shadowOf(dialog).title.toString())
        assertEquals(null, shadowOf(screen).nextStartedActivityForResult)
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(asked.requestCode, shadowOf(screen).nextStartedActivityForResult.requestCode)
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
    }
}
