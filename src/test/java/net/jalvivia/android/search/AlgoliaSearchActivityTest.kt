/*
 * Drives the city search activity end to end. Each test first registers a remote config holding
 * the search keys and an executor factory in DependencyRegistry, and only then launches the
 * activity from the intent the router builds for the city picker. waitUntil then runs the main
 * looper until the list, the error layout or the empty view reflects what was typed. The first
 * test picks the single match and reads the place back from the result intent. The second covers
 * missing keys and a query that matches nothing.
 */
package net.jalvivia.android.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.R
import net.jalvivia.android.app.routing.ActionRouter
import net.jalvivia.android.app.routing.AppActionRouter
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlgoliaSearchActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun register(keys: Map<String, Any?>) {
        // The keys are saved under the "ALGOLIA" namespace. An empty map leaves them absent, which
        // is the error case.
        DependencyRegistry.registerInstance(RemoteConfig::class.java, InMemoryRemoteConfig().apply { save("ALGOLIA", keys) })
        // Background work goes to a single-thread executor, while the UI executor runs each task
        // inline on the calling thread.
        DependencyRegistry.registerInstance(ExecutorFactory::class.java, object : ExecutorFactory {
            override val executorService: ExecutorService = Executors.newSingleThreadExecutor()
            override val ioContext: CoroutineContext = Dispatchers.IO
            override val mainContext: CoroutineContext = Dispatchers.Main
            override fun createUiExecutor(): Executor = Executor { it.run() }
        })
    }

    private fun launch(): AlgoliaSearchActivity {
        val intent = AppActionRouter(object : ActionRouter {
            override val packageName: String = app.packageName
        }).cityPicker()
        // Resolving through the package manager proves the city picker intent is declared to reach
        // this activity, not merely that the activity can be built.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(AlgoliaSearchActivity::class.java.name, target)
        return Robolectric.buildActivity(AlgoliaSearchActivity::class.java, intent).setup().get()
    }

    /**
     * Polls for up to 20 seconds. Each round advances the paused main looper by 100 ms and sleeps
     * 20 ms so background threads can post their results. It returns silently on timeout, which is
     * why every caller asserts the condition again afterwards.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun typedCityIsSearchedAndThePickedPlaceReturned() {
        register(mapOf("algolia_api_key" to "key", "algolia_application_id" to "app"))
        val activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.cityRecyclerView)
        activity.findViewById<EditText>(R.id.searchEditText).setText("lyo")
        // Typing "lyo" is expected to narrow the list to exactly one city.
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        // The list is measured and laid out by hand at 1080x1920, because
        // findViewHolderForAdapterPosition only finds holders that have been laid out.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result carries the full label, the short name and the latitude, which is compared
        // within 1e-6.
        assertEquals("Lyon, France, Auvergne-Rhône-Alpes, Rhône", result.getStringExtra(AlgoliaSearchActivity.EXTRAS_CITY_STRING))
        assertEquals("Lyon", result.getStringExtra(AlgoliaSearchActivity.EXTRAS_CITY_SHORT_STRING))
        assertEquals(45.764, result.getDoubleExtra(AlgoliaSearchActivity.EXTRAS_CITY_LATITUDE, 0.0), 1e-6)
    }

    @Test
    fun missingKeysShowTheErrorAndNoPlaceShowsTheEmptyView() {
        register(emptyMap())
        val activity = launch()
        val error = activity.findViewById<View>(R.id.algoliaErrorLayout)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)

        // Registering again replaces the earlier instances, so the second launch sees valid keys.
        // There "zzz" should match nothing and bring up the empty view.
        register(mapOf("algolia_api_key" to "key", "algolia_application_id" to "app"))
        val other = launch()
        other.findViewById<EditText>(R.id.searchEditText).setText("zzz")
        val empty = other.findViewById<View>(R.id.noResultAlgoliaView)
        waitUntil { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
    }
}
