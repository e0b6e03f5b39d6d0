/*
 * Tests the account code against a MockWebServer that plays back queued JSON responses in order.
 * Retrofit with the core Moshi adapters points at that server, and RetrofitServices gives the
 * gateway and services under test. Each test queues the responses it needs and calls the code. It
 * then reads the requests back with takeRequest, in the order they were sent, to check their
 * paths, methods and bodies.
 */
package net.jalvivia.android.account

import com.squareup.moshi.Moshi
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import net.jalvivia.android.account.userinfo.edit.core.EditProfileInteractor
import net.jalvivia.android.account.userinfo.edit.core.EditProfilePresenter
import net.jalvivia.android.account.userinfo.edit.repository.EditProfileRepositoryImpl
import net.jalvivia.android.account.userinfo.get.GetUserInfoModule
import net.jalvivia.android.account.userinfo.get.presentation.GetUserInfoView
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.GeoService
import net.jalvivia.android.executor.ExecutorFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class AccountTest {

    private val server = MockWebServer()
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().registerCoreAdapters { }.build()))
        .build()
    /**
     * Both suppliers return the same Retrofit, so every service and gateway sends to this one
     * server.
     */
    private val services = RetrofitServices({ retrofit }, { retrofit })

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun gatewayReadsTheSignedInAccount() {
        server.enqueue(MockResponse().setBody("""{"accounts":{"aboid":12,"gender":"MF","is_premium":true,"kvk":3,"country":"FR"}}"""))

        // The !! fails the test if the gateway returns no account for the queued response.
        val account = services.createAccountGateway().getAccount()!!

        assertEquals("/accounts/me", server.takeRequest().path)
        assertEquals(Gender2.MF, account.gender)
        // One response sets all four flags: gender "MF" must give male and looking for female,
        // is_premium gives premium, and country "FR" gives a French country.
        assertTrue(account.isMale && account.lookingForFemale() && account.isPremium && account.isFrenchCountry())
        assertEquals(3, account.kvk)
    }

    @Test
    fun userInfoShowsNicknameThenCityOfThePlace() {
        server.enqueue(MockResponse().setBody("""{"account":{"nickname":"Zoe","place_id":75}}"""))
        // Responses are served in queue order: the account first, then the place whose id, 75,
        // comes from the account.
        server.enqueue(MockResponse().setBody("""{"place":{"city":{"name":"Lyon"}}}"""))
        val shown = mutableListOf<String?>()
        val view = object : GetUserInfoView {
            override fun showNickname(nickname: String?) { shown += nickname }
            override fun showError() { shown += "error" }
            override fun showCity(city: String?) { shown += city }
        }

        // Loading runs on a single background thread, both coroutine contexts are empty, and the
        // UI executor runs each task at once on the calling thread.
        val executors = object : ExecutorFactory {
            override val executorService: ExecutorService = Executors.newSingleThreadExecutor()
            override val ioContext: CoroutineContext = EmptyCoroutineContext
            override val mainContext: CoroutineContext = EmptyCoroutineContext
            override fun createUiExecutor() = Executor { it.run() }
        }
        val module = GetUserInfoModule(executors, services.get(AccountService::class.java), services.get(GeoService::class.java))
        module.view.set(view)

        module.interactor.loadUserInfo()
        // shutdown lets queued tasks finish while refusing new ones, and awaitTermination waits up
        // to 5 s for them, so the view has been called before the checks.
        executors.executorService.shutdown()
        executors.executorService.awaitTermination(5, TimeUnit.SECONDS)

        assertEquals(listOf("Zoe", "Lyon"), shown)
        assertEquals("/account", server.takeRequest().path)
        // The place request uses the place_id from the account response, so it always comes
        // second.
        assertEquals("/geo/places/75", server.takeRequest().path)
    }

    @Test
    fun editSavesOnlyWhatChangedAndNothingWhenUnchanged() {
        val events = mutableListOf<String>()
        val presenter = object : EditProfilePresenter {
            override fun onProfileSaved() { events += "saved" }
            override fun onError(cause: Throwable) { events += "error" }
            override fun onInvalidNickname(cause: Throwable) { events += "invalid" }
            override fun onNoChange() { events += "unchanged" }
        }
        val interactor = EditProfileInteractor(
            presenter,
            EditProfileRepositoryImpl(services.get(AccountService::class.java), services.get(GeoService::class.java))
        )
        server.enqueue(MockResponse().setBody("""{"account":{"nickname":"Zed"}}"""))

        // The nickname and city are the same before and after, so the presenter gets onNoChange
        // and, as requestCount confirms, nothing is sent.
        interactor.editProfile("Zoe", "Zoe", "Lyon", "Lyon", null, null)
        // Only the nickname changes, so the PUT body carries the nickname alone and no geo request
        // is made.
        interactor.editProfile("Zoe", "Zed", "Lyon", "Lyon", null, null)

        assertEquals(listOf("unchanged", "saved"), events)
        val put = server.takeRequest()
        assertEquals("PUT /account", "${put.method} ${put.path}")
        assertEquals("""{"account":{"nickname":"Zed"}}""", put.body.readUtf8())
        assertEquals(1, server.requestCount)
    }
}
