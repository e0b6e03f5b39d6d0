/*
 * Shows PictureDeleteWarningLayer on a bare FragmentActivity with its registry dependencies
 * replaced. Services come from the ApiStandIn, an AppTracker records every event label, and the
 * message must include the BrandResources name. The test shows one layer and cancels it, then
 * shows a second and confirms it, checking the listener count and the tracked labels in order.
 */
package net.jalvivia.android.warning.layer

import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The layer that asks before the member's photos are deleted: only "Delete" confirms. */
@RunWith(RobolectricTestRunner::class)
class PictureDeleteWarningLayerTest {

    private val standIn = ApiStandIn.start(0)
    /**
     * Holds every trackEvent label in call order; the other tracker calls are dropped.
     */
    private val labels = mutableListOf<String?>()

    @Before
    fun setUp() {
        DependencyRegistry.registerInstance(ServiceFactory::class.java, standInServices(standIn))
        DependencyRegistry.registerInstance(AppTracker::class.java, object : AppTracker {
            override fun trackScreen(screen: String?) = Unit
            override fun trackPage(virtualPageName: String) = Unit
            override fun trackEvent(category: String?, action: String?, label: String?) { labels += label }
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
            override fun trackDimensions(map: Map<String, String>) = Unit
        })
        DependencyRegistry.registerInstance(BrandResources::class.java, object : BrandResources {
            override val name = "Jalvivia"
            override val groupName = "Jalvivia"
            override val minAge = 18
            override val maxAge = 99
            override val minReferentialId = 0
            override val maxReferentialId = 0
        })
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * The activity is built when the test instance is constructed, so before setUp runs. The
     * layer's dependencies are still registered before open shows the layer.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * The listener is set before show. Pending transactions run at once, so getBinding can be used
     * right after this returns.
     */
    private fun open(onConfirm: () -> Unit): PictureDeleteWarningLayer {
        return PictureDeleteWarningLayer().also {
            it.warningDialogListener = object : WarningDialogListener {
                override fun onWarningConfirmed() = onConfirm()
            }
            it.show(activity.supportFragmentManager, "warning")
            activity.supportFragmentManager.executePendingTransactions()
        }
    }

    @Test
    fun deleteConfirmsAndCancelOnlyCloses() {
        var confirmed = 0
        val layer = open { confirmed++ }
        assertTrue(layer.getBinding().message.text.contains("Jalvivia"))
        // The layer is not cancelable, so back presses or outside touches can't dismiss it; only
        // its buttons can.
        assertFalse(layer.isCancelable)

        layer.getBinding().secondaryButton.performClick()
        // Dismissal is also a transaction, so it is executed before isAdded is checked.
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(0, confirmed)
        assertFalse(layer.isAdded)

        val second = open { confirmed++ }
        second.getBinding().primaryButton.performClick()
        assertEquals(1, confirmed)
        // Three labels are recorded across both layers, with the cancel label between the other
        // two.
        assertEquals(listOf("Delete_Pictures", "Delete_Pictures_Cancel", "Delete_Pictures"), labels)
    }
}
