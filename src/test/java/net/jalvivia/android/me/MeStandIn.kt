/*
 * Supplies the Me tests with executors and with the Retrofit services of a member signed in at an
 * ApiStandIn server. SignedIn logs in while it is constructed and builds services whose every
 * request carries that login's bearer token. Work sent to mainContext or the UI executor goes to
 * the main looper, so under Robolectric it runs only when a test idles that looper.
 */
package net.jalvivia.android.me

import android.os.Handler
import android.os.Looper
import com.squareup.moshi.Moshi
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.registerMembersAdapters
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Work on a background thread, view updates on the main looper, as the app's executor factory gives them. */
val meExecutors = object : ExecutorFactory {
    // One worker thread, so the background work of a test runs in the order it was submitted.
    override val executorService = Executors.newSingleThreadExecutor()
    override val ioContext = executorService.asCoroutineDispatcher()
    override val mainContext = Handler(Looper.getMainLooper()).asCoroutineDispatcher()
    override fun createUiExecutor() = Executor { Handler(Looper.getMainLooper()).post(it) }
}

/** The app's Retrofit services for a member signed in at the stand-in, and the tokens of that sign-in. */
class SignedIn(val standIn: ApiStandIn, email: String, password: String) {
    private val moshi = Moshi.Builder().registerCoreAdapters { }.registerMembersAdapters().build()
    /**
     * The interceptor replaces the Authorization header on every request with the lambda's value,
     * read per request.
     */
    private fun retrofit(authorization: () -> String) = Retrofit.Builder().baseUrl(standIn.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", authorization()).build()) }.build())
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    private val authRetrofit = retrofit { "Basic app" }
    val authService: AuthService = RetrofitServices({ authRetrofit }, { authRetrofit }).get(AuthService::class.java)
    /**
     * A blocking login during construction; the !! throws if the response has no body.
     */
    val tokens: JsonAccessTokens = authService.login(email, password, null).body!!
    private val apiRetrofit = retrofit { "Bearer ${tokens.accessToken}" }
    val services = RetrofitServices({ apiRetrofit }, { authRetrofit })
    inline fun <reified T> get(): T = services.get(T::class.java)
}
