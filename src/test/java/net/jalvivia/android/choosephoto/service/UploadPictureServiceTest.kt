/*
 * Runs UploadPictureService on a real temporary JPEG against a local API server. It checks the
 * outcome three ways: the broadcasts sent, the purchase label tracked, and the member's picture
 * list read back from the server. The service takes its dependencies from DependencyRegistry, so
 * the ServiceFactory and AppTracker are registered before the service is built. The test polls the
 * application's broadcasts until a finish or error action shows up or 20 seconds pass. If the
 * deadline passes, the assertions report whatever did arrive.
 */
package net.jalvivia.android.choosephoto.service

import android.content.Intent
import android.graphics.Bitmap
import org.robolectric.RuntimeEnvironment
import java.io.File
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.api.xl.models.enums.PictureType
import net.jalvivia.android.api.xl.services.PictureService
import net.jalvivia.android.api.xl.services.RetrofitMembersService
import net.jalvivia.android.api.xl.services.RetrofitPicturesService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.photo.aliceRetrofit
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UploadPictureServiceTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun uploadedPictureIsListedAndTracked() {
        val retrofit = standIn.aliceRetrofit()
        val tracked = mutableListOf<String?>()
        // Any service class asked of this factory gets a RetrofitPicturesService bound to the test
        // server, whatever class was requested. That unchecked cast is why the warning is
        // suppressed.
        DependencyRegistry.registerInstance(ServiceFactory::class.java, object : ServiceFactory {
            @Suppress("UNCHECKED_CAST")
            override fun <S> get(serviceClass: Class<S>): S = RetrofitPicturesService({ retrofit }) as S
        })
        DependencyRegistry.registerInstance(AppTracker::class.java, object : AppTracker {
            override fun trackScreen(screen: String?) = Unit
            override fun trackPage(virtualPageName: String) = Unit
            override fun trackEvent(category: String?, action: String?, label: String?) = Unit
            // Only purchase events are recorded, by label, so the list below holds exactly the
            // labels the upload tracked.
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) { tracked += label }
            override fun trackDimensions(map: Map<String, String>) = Unit
        })
        val file = File.createTempFile("upload", ".jpg").apply {
            // A 4x4 bitmap compressed as JPEG at quality 90 gives the service a small, valid image
            // file.
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The feature name "profile" and the origin LIBRARY set here reappear in the expected
        // tracked label "profile_library_ok".
        val intent = Intent(RuntimeEnvironment.getApplication(), UploadPictureService::class.java)
            .putExtra(UploadPictureService.FEATURE_NAME, "profile")
            .putExtra(UploadPictureService.PICTURE_FILE, file)
            .putExtra(UploadPictureService.PICTURE_TYPE, PictureType.ALBUM)
            .putExtra(UploadPictureService.PICTURE_ORIGIN, PictureOrigin.LIBRARY)

        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        Robolectric.buildIntentService(UploadPictureService::class.java, intent).create().startCommand(0, 1)
        val broadcasts = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
        // The wait checks every 50 ms and gives up 20 seconds from now.
        val deadline = System.currentTimeMillis() + 20_000
        while (broadcasts.none { it.action == UploadPictureService.ACTION_UPLOAD_FINISH || it.action == UploadPictureService.UPLOAD_ERROR }
            && System.currentTimeMillis() < deadline) Thread.sleep(50)

        // Exactly two broadcasts are expected, start then finish. An error broadcast or any extra
        // broadcast fails here.
        assertEquals(listOf(UploadPictureService.UPLOAD_START, UploadPictureService.ACTION_UPLOAD_FINISH), broadcasts.map { it.action })
        assertEquals(listOf("profile_library_ok"), tracked)
        // The pictures are fetched again from the server: the member's two portraits stay first
        // and the upload is appended last as an album, matching PictureType.ALBUM.
        val pictures = RetrofitMembersService({ retrofit }).getMembers().body!!.member.pictures!!
        assertEquals(listOf("portrait", "portrait", "album"), pictures.map { it.type })
    }
}
