/*
 * Builds ConnectionStatusModule with an ExecutorFactory whose executor runs each task on the
 * calling thread and whose coroutine contexts are Dispatchers.Unconfined, so each dispatch settles
 * before the next. It then feeds five (connected, syncing) pairs to the interactor, idling the
 * main looper after each. Finally it checks the sequence of ConnectionState values the live data
 * delivered.
 */
package net.jalvivia.android.utils.ui.views.connectivity

import android.os.Looper
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.utils.ui.views.connectivity.presentation.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectionStatusModuleTest {

    /**
     * Every task runs inline, shutdown calls do nothing, and createUiExecutor returns the same
     * executor.
     */
    private object InlineExecutors : ExecutorFactory {
        override val executorService: ExecutorService = object : AbstractExecutorService() {
            override fun execute(command: Runnable) = command.run()
            override fun shutdown() = Unit
            override fun shutdownNow(): MutableList<Runnable> = mutableListOf()
            override fun isShutdown() = false
            override fun isTerminated() = false
            override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
        }
        override val ioContext: CoroutineContext = Dispatchers.Unconfined
        override val mainContext: CoroutineContext = Dispatchers.Unconfined
        override fun createUiExecutor(): Executor = executorService
    }

    @Test
    fun bannerFollowsLossSyncAndReturnOfTheConnection() {
        val module = ConnectionStatusModule(InlineExecutors, RuntimeEnvironment.getApplication())
        val seen = mutableListOf<ConnectionState>()
        module.liveData.observeForever { seen += it }

        // The inputs are connected, then lost, then back while syncing, then connected and not
        // syncing twice; the expected states are Hidden, Disconnected, Syncing, Connected and
        // Hidden, so the second plain connection hides the banner.
        listOf(true to false, false to false, true to true, true to false, true to false).forEach { (connected, syncing) ->
            module.interactor.dispatch(connected, syncing)
            // Idling after each dispatch delivers its value before the next one, so values posted
            // to the main thread aren't merged into one.
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(
            listOf(
                ConnectionState.Hidden, ConnectionState.Disconnected, ConnectionState.Syncing,
                ConnectionState.Connected, ConnectionState.Hidden
            ),
            seen
        )
    }
}
