/*
 * Shows GuidelineFragment as a dialog on a FragmentActivity, with the registry's ServiceFactory
 * and ExecutorFactory replaced so that it reads the signed-in member from a local API server. It
 * then checks the advice text and that the label, caption and button lie apart at phone size.
 */
package net.jalvivia.android.photo.mandatory.add.picture

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.photo.aliceRetrofit
import net.jalvivia.stubs.api.ApiStandIn
import net.jalvivia.android.assertApart
import net.jalvivia.android.atPhoneSize
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GuidelineFragmentTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun guidelineShowsTheAdviceForTheSignedInMembersGender() {
        val retrofit = standIn.aliceRetrofit()
        // Both service suppliers return the same signed-in Retrofit.
        DependencyRegistry.registerInstance(ServiceFactory::class.java, RetrofitServices({ retrofit }, { retrofit }))
        // Background work goes to one extra thread, UI work runs at once on the calling thread,
        // and the coroutine contexts add no dispatcher.
        DependencyRegistry.registerInstance(ExecutorFactory::class.java, object : ExecutorFactory {
            override val executorService: ExecutorService = Executors.newSingleThreadExecutor()
            override val ioContext: CoroutineContext = EmptyCoroutineContext
            override val mainContext: CoroutineContext = EmptyCoroutineContext
            override fun createUiExecutor() = Executor { it.run() }
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GuidelineFragment()

        fragment.show(activity.supportFragmentManager, null)
        // Idled so the dialog's view is created and what was posted to the main thread runs.
        ShadowLooper.idleMainLooper()

        val label = fragment.requireView().findViewById<TextView>(PictureIds.slotLabel)
        // The woman's advice, matching the gender seeded for this member on the server.
        assertEquals(activity.getString(R.string.guideline_message_woman), label.text.toString())
        // At phone size the advice, the legal notice and the button lie apart.
        atPhoneSize(label)
        assertApart(label, fragment.requireView().findViewById(PictureIds.slotCaption), fragment.requireView().findViewById(PictureIds.actionButton))
    }
}
