/*
 * Opens CareDialogFragment in a FragmentActivity, fills in a report, and checks the flipper step
 * it ends on, the tracked actions and the server's block list. setUp registers the executors,
 * services, block store, tracker and brand values in DependencyRegistry, and must run before open.
 * The report helper always picks the third radio option, confirms, types the message and sends it.
 * The flipper index shows progress: 1 is the form, 2 is the block offer after a report, and 3 is
 * the confirmation message.
 */
package net.jalvivia.android.flow.care

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.time.Clock
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.members.store.ServiceBlockStore
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The report-and-block dialog as its callers open it, against the API stand-in, signed in as Alice (1001). */
@RunWith(RobolectricTestRunner::class)
class CareDialogFragmentTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)
    /**
     * Actions of tracked events, in order.
     */
    private val actions = mutableListOf<String?>()

    @Before
    fun setUp() {
        DependencyRegistry.registerInstance(ExecutorFactory::class.java, InlineExecutors)
        DependencyRegistry.registerInstance(ServiceFactory::class.java, services)
        DependencyRegistry.registerInstance(
            BlockStore::class.java,
            ServiceBlockStore(services.get(InteractionExclusionsService::class.java), Clock.systemUTC())
        )
        DependencyRegistry.registerInstance(AppTracker::class.java, object : AppTracker {
            override fun trackScreen(screen: String?) = Unit
            override fun trackPage(virtualPageName: String) = Unit
            override fun trackEvent(category: String?, action: String?, label: String?) { actions += action }
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
            override fun trackDimensions(map: Map<String, String>) = Unit
        })
        // The brand values are fixed for this test.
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

    private fun open(aboId: String): CareDialogFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Only the member id varies between tests. The name and the male flag shape the
        // confirmation text "he can no longer contact you".
        return CareDialogFragment.newInstance(FlowCareViewData(aboId, "Bruno", isMemberMale = true), FlowCareOrigin.PROFILE)
            .also {
                it.show(activity.supportFragmentManager, "care")
                activity.supportFragmentManager.executePendingTransactions()
            }
    }

    private fun CareDialogFragment.report(message: String) {
        with(getBinding()) {
            inputBinding.radioGroup.check(FlowCareIds.radioButton3Id)
            inputBinding.confirmButton.performClick()
            formBinding.inputField.setText(message)
            formBinding.confirmButton.performClick()
        }
        // Idles the main looper so the report result reaches the dialog before the flipper is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun reportedMemberIsOfferedToBlockAndThenBlocked() {
        val dialog = open("1002")

        dialog.report("hi")
        // A successful report moves the flipper to child 2, which offers to block.
        assertEquals(2, dialog.getBinding().flipper.displayedChild)

        dialog.getBinding().statusBinding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Submitting the block moves the flipper to child 3, which shows the confirmation message.
        assertEquals(3, dialog.getBinding().flipper.displayedChild)
        assertEquals("Bruno is blocked: he can no longer contact you.", dialog.getBinding().messageBinding.messageText.text.toString())
        // containsAll lets other actions be tracked as well, in any order.
        assertTrue(actions.containsAll(listOf("select_minor_pre_qualification", "click_send_report_details")))
        // Bruno is on Alice's block list at the server.
        val blocked = services.get(InteractionExclusionsService::class.java).getInteractions(InteractionList.BLOCKED_PROFILES, Direction.SENT)
        // The block list holds exactly one profile, so the block reached the server once.
        assertEquals(1, blocked.body!!.interactions.size)
    }

    @Test
    fun failedReportKeepsTheFormAndShowsTheError() {
        // With this id, the report fails at the server.
        val dialog = open("9999")

        dialog.report("hi")

        // After the failure the flipper stays on the form, child 1, and its error layout is
        // visible.
        assertEquals(1, dialog.getBinding().flipper.displayedChild)
        assertEquals(View.VISIBLE, dialog.getBinding().formBinding.errorLayout.visibility)
    }
}
