/*
 * Checks PopupRuleScheduler with fake rules that record each eligibility query in asked and each
 * show in shown. An executor that calls run directly keeps each dispatch synchronous.
 */
package net.jalvivia.android.popup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PopupRuleSchedulerTest {

    private val shown = mutableListOf<String>()
    private val asked = mutableListOf<String>()

    /**
     * Each query is logged even when the answer is false, so asked shows exactly which rules were
     * reached.
     */
    private fun rule(name: String, eligible: Boolean) = object : PopupRule {
        override fun isEligible(): Boolean = eligible.also { asked += name }
        override fun show(fragmentManager: FragmentManager) { shown += name }
    }

    @Test
    fun showsOnlyTheFirstEligibleRuleByPriorityAndNothingStopsTheRest() {
        val fm = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager

        // update refuses and photo accepts, so photo is shown and offer is never asked; the scan
        // stops at the first eligible rule.
        PopupRuleScheduler({ it.run() }, listOf(rule("update", false), rule("photo", true), rule("offer", true)), fm).dispatch()
        PopupRuleScheduler({ it.run() }, listOf(NothingPopupRule("nothing"), rule("offer", true)), fm).dispatch()
        // Across the two NothingPopupRule dispatches, offer is asked and shown exactly once, so
        // only one of them lets the rule after it run.
        PopupRuleScheduler({ it.run() }, listOf(NothingPopupRule("1001"), rule("offer", true)), fm).dispatch()

        assertEquals(listOf("photo", "offer"), shown)
        assertEquals(listOf("update", "photo", "offer"), asked)
    }
}
