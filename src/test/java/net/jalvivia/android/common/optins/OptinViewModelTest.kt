/*
 * Checks that OptinViewModel.presenter.submit saves the settings through OptinRepository and ends
 * in a Success or Error state. The submit helper drives the work to completion in three steps. It
 * shuts down and awaits the single-thread executor the factory exposes, then idles the Robolectric
 * main looper so posted results reach state.
 */
package net.jalvivia.android.common.optins

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.executor.ExecutorFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class OptinViewModelTest {

    private val executor = Executors.newSingleThreadExecutor()
    private val factory = object : ExecutorFactory {
        override val executorService: ExecutorService = executor
        override val ioContext: CoroutineContext = Dispatchers.IO
        override val mainContext: CoroutineContext = Dispatchers.Main
        // The UI executor runs each task on the calling thread, so it needs no draining of its
        // own.
        override fun createUiExecutor(): Executor = Executor { it.run() }
    }

    private fun submit(repository: OptinRepository): OptinState? {
        val viewModel = OptinViewModel(factory, repository)
        viewModel.presenter.submit(OptinSettings(newsletter = true))
        // Shutdown followed by awaitTermination waits up to five seconds for the queued save.
        // JUnit builds a new instance per test, so each test gets its own executor, but submit can
        // run only once per instance.
        executor.shutdown()
        executor.awaitTermination(5, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.state.value
    }

    @Test
    fun savedOptinsGiveSuccess() {
        val saved = mutableListOf<OptinSettings>()
        val state = submit(object : OptinRepository {
            override fun saveOptins(optins: OptinSettings) { saved += optins }
        })
        assertEquals(OptinState.Success, state)
        // Exactly one save must happen, carrying the newsletter flag given to submit.
        assertEquals(true, saved.single().newsletter)
    }

    @Test
    fun aFailedSaveGivesAnErrorState() {
        val state = submit(object : OptinRepository {
            // A SettingsAlertsError from the repository must map to OptinState.Error. The test
            // checks only the state's type, not what it holds.
            override fun saveOptins(optins: OptinSettings) = throw SettingsAlertsError(IllegalStateException("500"))
        })
        assertTrue(state is OptinState.Error)
    }
}
