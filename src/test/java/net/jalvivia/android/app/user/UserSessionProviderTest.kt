/*
 * Checks that the token store and stored credential of UserSessionProvider survive into later
 * provider instances and that clear removes them. user() builds a new provider with a new
 * RemoteConfigComponentImpl on each call, so each call models a fresh app start over the same
 * Robolectric application storage. The AppComponent throws for executorFactory and brandResources,
 * so these paths fail the test if they need either.
 */
package net.jalvivia.android.app.user

import android.app.Application
import java.time.Clock
import java.util.Locale
import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.app.ApiConfiguration
import net.jalvivia.android.app.AppComponent
import net.jalvivia.android.app.AppConfiguration
import net.jalvivia.android.app.feature.RemoteConfigComponentImpl
import net.jalvivia.android.app.feature.RemoteConfigModule
import net.jalvivia.android.event.bus.EventBusImpl
import net.jalvivia.android.preferences.SharedPreferencesFactoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserSessionProviderTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val appComponent = object : AppComponent {
        override fun context() = application
        override fun clock(): Clock = Clock.systemUTC()
        override fun locale(): Locale = Locale.FRANCE
        override fun executorFactory() = throw UnsupportedOperationException()
        override fun sharedPreferencesFactory() = SharedPreferencesFactoryImpl(application)
        override fun eventBus() = EventBusImpl()
        override fun brandResources() = throw UnsupportedOperationException()
    }

    /** A new remote config component, as a new start of the app builds it. */
    private fun user() = UserSessionProvider(UserFactory(), appComponent, RemoteConfigComponentImpl(RemoteConfigModule(), appComponent, object : AppConfiguration {
        override fun apiConfiguration() = ApiConfiguration("http", "auth.local", "api.local", "ws", "ws.local")
    }))

    @Test
    fun tokenAndCredentialsOutliveTheSessionAndAreDroppedOnLogout() {
        // Writes go through throwaway providers and reads through another one, so the values can
        // only come from persisted storage.
        user().tokenStore().setToken("token-1")
        user().api().saveCredential(Credential("alice@example.test", "alice-secret"))

        val next = user()
        assertEquals("token-1", next.tokenStore().getToken())
        assertEquals("alice@example.test", next.api().loadCredential()?.identifier)

        // Clearing through one provider must be visible to providers created afterwards: both the
        // token and the credential then read back as null.
        next.tokenStore().clear()
        next.api().clear()
        assertNull(user().tokenStore().getToken())
        assertNull(user().api().loadCredential())
    }
}
