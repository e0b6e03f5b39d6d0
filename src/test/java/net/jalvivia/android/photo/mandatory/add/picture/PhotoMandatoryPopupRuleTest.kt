package net.jalvivia.android.photo.mandatory.add.picture

import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.api.xl.services.RetrofitMembersService
import net.jalvivia.android.app.routing.DefaultAppRouter
import net.jalvivia.android.photo.aliceRetrofit
import net.jalvivia.stubs.api.ApiStandIn
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhotoMandatoryPopupRuleTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aMandatoryMemberWithoutPicturesIsSentToTheMandatoryPhotoScreen() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standIn.aliceRetrofit()
        val rule: PhotoMandatoryPopupRule = PhotoMandatoryPopupRule(app,
            DefaultAppRouter("jalvivia", "jalvivia", app.packageName, "example.test"), RetrofitMembersService({ retrofit }))
        // The member still has pictures, so the rule must refuse before anything is deleted.
        assertFalse(rule.isEligible())

        val client = retrofit.callFactory()
        listOf("2001", "2002").forEach {
            // Closing each response releases its body, since nothing is read from it.
            client.newCall(Request.Builder().url(standIn.baseUrl() + "/pictures/$it").delete().build()).execute().close()
        }
        assertTrue(rule.isEligible())
        // show needs a FragmentManager, taken from an activity that has been set up.
        rule.show(Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager)
        // The rule's effect is read from the intents recorded by Robolectric's shadow application.
        assertEquals("net.jalvivia.android.PHOTO_MANDATORY", shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun openedOnItsHomeTheMainScreenSendsAMemberWhoseLastPhotoWentToTheMandatoryPhotoScreen() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        val client = standIn.aliceRetrofit().callFactory()
        listOf("2001", "2002").forEach {
            client.newCall(Request.Builder().url(standIn.baseUrl() + "/pictures/$it").delete().build()).execute().close()
        }
        val app = RuntimeEnvironment.getApplication()

        Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().homeLanding()).setup()
        val next = awaitOnMain {
            // Other activities may be started before this one, so recorded intents are drained
            // until one carries the action, and the wait repeats until it appears.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == "net.jalvivia.android.PHOTO_MANDATORY" }
        }
        // The action must resolve in the manifest to PhotoMandatoryActivity.
        assertEquals(PhotoMandatoryActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
    }
}
