/*
 * Gives tests two shared pieces. standInServices signs an account in against an ApiStandIn and
 * returns the app's RetrofitServices bound to that token. InlineExecutors is an ExecutorFactory
 * whose executor and coroutine contexts run work on the caller's thread. Paired, they let view
 * models and stores talk to the ApiStandIn and finish before the next assertion. standInServices
 * must be called after the ApiStandIn has started, since it requests a token at once.
 */
package net.jalvivia.android.members

import com.squareup.moshi.Moshi
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.registerMembersAdapters
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's Retrofit services against the API stand-in, signed in with a seeded account.
 */
fun standInServices(standIn: ApiStandIn, email: String = "alice@example.test", password: String = "alice-secret"): RetrofitServices {
    // The token request runs immediately and blocks, and use closes the response. A reply without
    // access_token makes getString throw, so a bad sign-in fails at this call.
    val token = OkHttpClient().newCall(
        Request.Builder().url(standIn.baseUrl() + "/oauth/v2/token").header("Authorization", "Basic app")
            .post(FormBody.Builder().add("grant_type", "password").add("username", email).add("password", password).build())
            .build()
    ).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
    // Adds the Bearer header to every request through this client; the token is fetched once per
    // call of this function.
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
    val moshi = Moshi.Builder().registerCoreAdapters { }.registerMembersAdapters().build()
    val retrofit = Retrofit.Builder().baseUrl(standIn.baseUrl() + "/").client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    // Both lambdas return the same Retrofit, so every service from this RetrofitServices shares
    // one client and one token.
    return RetrofitServices({ retrofit }, { retrofit })
}

/**
 * Runs every task on the calling thread.
 */
object InlineExecutors : ExecutorFactory {
    override val executorService: ExecutorService = object : AbstractExecutorService() {
        // Runs the task before returning, so AbstractExecutorService.submit, which wraps the task
        // and calls execute, hands back a Future that is already done.
        override fun execute(command: Runnable) = command.run()
        override fun shutdown() = Unit
        override fun shutdownNow(): MutableList<Runnable> = mutableListOf()
        // Shutdown does nothing and isShutdown stays false, so the shared object keeps accepting
        // tasks across tests.
        override fun isShutdown() = false
        override fun isTerminated() = false
        // Reports termination at once, since no task is ever left pending.
        override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
    }
    /**
     * Unconfined starts a coroutine on the calling thread and runs it there until its first
     * suspension.
     */
    override val ioContext: CoroutineContext = Dispatchers.Unconfined
    override val mainContext: CoroutineContext = Dispatchers.Unconfined
    /**
     * The UI executor is the same inline executor, so UI work also runs on the caller's thread.
     */
    override fun createUiExecutor(): Executor = executorService
}
