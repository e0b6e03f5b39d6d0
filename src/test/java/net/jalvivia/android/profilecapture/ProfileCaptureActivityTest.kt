package net.jalvivia.android.profilecapture

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.profilecapture.criteria.screen.SmokerScreen
import net.jalvivia.android.profilecapture.safety.SafetyTipsFragment
import net.jalvivia.android.profilecapture.sharingliquidity.SharingLiquidityFragment
import net.jalvivia.android.profilecapture.start.ProfileCaptureStartFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile-capture wizard opened by its link, its steps answered against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileCaptureActivityTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theLinkOpensTheWizardWhoseStepsAreSaved() {
        val link = DependencyRegistry.get<AppRouter>().editProfileRoutes().editInterests()
        assertEquals(ProfileCaptureActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(ProfileCaptureActivity::class.java, link).setup().get()
        fun step(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)
        fun <T> await(what: String, value: () -> T?): T {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                value()?.let { return it }
                Thread.sleep(25)
            }
            throw AssertionError("no $what")
        }

        // Answered profile items (height) are skipped; the steps start with the safety tips.
        await("safety tips") { step() as? SafetyTipsFragment }.requireView().findViewById<View>(R.id.primaryButton).performClick()
        await("start") { step() as? ProfileCaptureStartFragment }.requireView().findViewById<View>(R.id.mainButton).performClick()
        await("sharing opt-in") { step() as? SharingLiquidityFragment }.getBinding().secondaryButton.performClick()

        // The smoker question lists the referential's answers; one tap saves it and moves on.
        val smoker = await("smoker") { step() as? SmokerScreen }
        val list = await("answers") { smoker.requireView().findViewById<RecyclerView>(R.id.criteriaChoice).takeIf { it.childCount == 3 } }
        list.getChildAt(1).performClick()
        await("next step") { step().takeIf { it !is SmokerScreen } }

        val members = DependencyRegistry.get<ServiceFactory>().get(MembersService::class.java)
        val saved = await("saved answer") { members.getMembers().body!!.member.profile?.getProfileItem("smoker") }
        assertEquals(JsonMutableProfileItem.Single(net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue.Id(2)), saved)
        val optins = DependencyRegistry.get<ServiceFactory>().get(AccountService::class.java).getOptins().body!!
        assertTrue(optins.optin!!.sharingLiquidity == true)
    }
}
