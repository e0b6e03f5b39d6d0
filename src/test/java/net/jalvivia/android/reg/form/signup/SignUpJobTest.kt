package net.jalvivia.android.reg.form.signup

import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.devicefingerprint.DeviceFingerprintService
import net.jalvivia.android.reg.form.RegformViewData
import net.jalvivia.android.reg.form.signup.presenter.SignUpViewState
import net.jalvivia.android.tracker.ClearableTracker
import net.jalvivia.android.tracker.FacebookTracker
import net.jalvivia.android.tracker.ServiceLocator
import net.jalvivia.android.tracker.TrackerPreferences
import net.jalvivia.android.tracker.UserProfileTracker
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Registration's last step: the sign-up chain wired as the unlogged screens wire it, from the app's registry, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignUpJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aNewAccountIsCreatedAndSignedInAndATakenEmailIsReported() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val services = DependencyRegistry.get<ServiceFactory>()
        val locator = DependencyRegistry.get<ServiceLocator>()
        val module = SignUpModule(
            services.get(AccountService::class.java), services.get(AuthService::class.java),
            DependencyRegistry.get<DeviceFingerprintService>(), DependencyRegistry.get<TrackerPreferences>(),
            DependencyRegistry.get<FacebookTracker>(), locator.get(ClearableTracker::class.java),
            locator.get(UserProfileTracker::class.java), DependencyRegistry.get<CredentialStorage>(), config, Dispatchers.Unconfined
        )
        val form = RegformViewData("bob@example.test", "Bob", "bob-secret-1", "place-1", "1990-05-01", "M", "F", false, true, false)

        module.viewModel.createAccount(form)
        assertEquals(SignUpViewState.Success, module.viewModel.liveData.awaitValue())
        assertEquals("bob@example.test", DependencyRegistry.get<CredentialStorage>().loadCredential()!!.identifier)
        assertTrue(DependencyRegistry.get<TrackerPreferences>().isRegistered == true)
        // the new account signs in with its password
        assertTrue(services.get(AuthService::class.java).login("bob@example.test", "bob-secret-1", null).isSuccessful)

        module.viewModel.createAccount(form)
        assertEquals(SignUpViewState.EmailAlreadyTakenError("bob@example.test"), module.viewModel.liveData.awaitValue(SignUpViewState.Success))
    }

    private fun <T> androidx.lifecycle.LiveData<T>.awaitValue(previous: T? = null): T? {
        repeat(1000) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            if (value != null && value != previous) return value
            Thread.sleep(20)
        }
        return value
    }
}
