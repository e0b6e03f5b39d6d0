package net.jalvivia.android.criteria

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.R
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.criteria.choice.CriteriaChoiceView
import net.jalvivia.android.criteria.edit.CriteriaChoiceFragment
import net.jalvivia.android.criteria.edit.CriteriaEditFragment
import net.jalvivia.android.criteria.edit.CriteriaEditState
import net.jalvivia.android.criteria.edit.FeatureSkip
import net.jalvivia.android.criteria.presentation.CriteriaState
import net.jalvivia.android.criteria.presentation.DefaultNameCriteriaFormatter
import net.jalvivia.android.criteria.presentation.SelectionCriteriaFormatter
import net.jalvivia.android.criteria.core.CriteriaSelection
import net.jalvivia.android.member.store.MemberStoreImpl
import net.jalvivia.android.members.standInServices
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CriteriaTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    /**
     * The single-choice dialog lists only ids 1 to 3 and leaves out the -1 entry; in the
     * unlimited-skip case the listener receives -1.
     */
    private val referential = mapOf(-1 to "any", 1 to "no", 2 to "sometimes", 3 to "yes")

    /** Lets the list's background diffing land on the main thread: until the dialog's list has the [selected] ids selected. */
    private fun settle(dialog: androidx.fragment.app.DialogFragment, vararg selected: Int) = awaitOnMain {
        // Yields Unit only when the ids of the selected items, in list order, equal the expected
        // ids exactly, and null otherwise. Called with no ids, it waits for an empty selection.
        Unit.takeIf { dialog.requireView().findViewById<CriteriaChoiceView>(R.id.choiceView).items.filter { it.isSelected }.map { it.id } == selected.toList() }
    }

    private fun show(dialog: androidx.fragment.app.DialogFragment) {
        // Each call builds a new host activity. Idling the main looper lets the dialog's
        // transaction and view creation run before callers look up its views.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog.show(activity.supportFragmentManager, "criteria")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun profileCriterionIsLoadedFromTheMemberAndTheReferential() {
        val services = standInServices(standIn)
        val membersService = services.get(MembersService::class.java)
        val feature = ReferentialCriteriaFeature(
            services.get(ReferentialListService::class.java), MemberStoreImpl(membersService), "hobbies",
            DefaultNameCriteriaFormatter(-1), Dispatchers.Unconfined, membersService
        )
        feature.presenter.load("profile")
        shadowOf(Looper.getMainLooper()).idle()
        val state = feature.presenter.liveData.value as CriteriaState.Success
        assertEquals(listOf("Music", "Hiking", "Cooking", "Cinema"), state.criteriaItems.map { it.text })
        // Selection is by id: only the items with ids 2 and 3 are flagged as selected.
        assertEquals(listOf(2, 3), state.criteriaItems.filter { it.isSelected }.map { it.id })
    }

    @Test
    fun singleChoiceDialogReportsTheTappedItemOrTheSkipLimit() {
        val picked = mutableListOf<Int>()
        val dialog = CriteriaEditFragment.create(CriteriaEditState.Simple("smoker", referential, "OK", 1), featureSkip = FeatureSkip.FeatureSkipAllowed)
        dialog.listener = object : CriteriaEditFragment.CriteriaEditListener {
            override fun onCriteriaSelected(index: Int) { picked += index }
        }
        show(dialog)
        val choices = dialog.requireView().findViewById<CriteriaChoiceView>(R.id.choiceView)
        assertEquals(listOf("no", "sometimes", "yes"), choices.items.map { it.text })
        // Position 2 among the listed entries no, sometimes, yes selects id 3. The secondary
        // button then confirms, and the listener receives the id 3, not the position.
        dialog.onCriteriaSelected(2)
        settle(dialog, 3)
        dialog.requireView().findViewById<android.view.View>(R.id.secondaryButton).performClick()
        assertEquals(listOf(3), picked)

        // This is the same state with unlimited skip. A primary click without any selection sends
        // -1, which is appended after the earlier 3 in the shared picked list.
        val skipped = CriteriaEditFragment.create(CriteriaEditState.Simple("smoker", referential, "OK", 1), featureSkip = FeatureSkip.FeatureSkipUnlimited)
        skipped.listener = object : CriteriaEditFragment.CriteriaEditListener {
            override fun onCriteriaSelected(index: Int) { picked += index }
        }
        show(skipped)
        skipped.requireView().findViewById<android.view.View>(R.id.primaryButton).performClick()
        assertEquals(listOf(3, -1), picked)
    }

    @Test
    fun multiChoiceDialogTogglesAndReportsTheSelectedIds() {
        var reported: List<Int>? = null
        val dialog = CriteriaChoiceFragment.newInstance(CriteriaEditState.Multi("hobbies", referential, "OK", listOf(1)))
        dialog.listener = CriteriaChoiceFragment.Listener { reported = it }
        show(dialog)
        // The state starts with id 1 selected. Position 0 toggles id 1 off and leaves nothing
        // selected; position 2 then selects id 3, so id 3 alone is reported on confirm.
        dialog.onCriteriaSelected(0)
        settle(dialog)
        dialog.onCriteriaSelected(2)
        settle(dialog, 3)
        dialog.requireView().findViewById<android.view.View>(R.id.secondaryButton).performClick()
        assertEquals(listOf(3), reported)
    }

    @Test
    fun rangeFormatterMarksTheBoundsOrTheWholeRange() {
        val items = mapOf(18 to "18", 25 to "25", 30 to "30", 40 to "40")
        // Both bounds, 25 and 30, are item keys, so exactly those two items are marked.
        val chosen = SelectionCriteriaFormatter().format(listOf(CriteriaSelection.RangeCriterion(25, 30)), items) as CriteriaState.Success
        assertEquals(listOf(25, 30), chosen.criteriaItems.filter { it.isSelected }.map { it.id })
        // The lower bound 20 is not an item key. The formatter then marks the first and last
        // items, 18 and 40, instead of any bound.
        val unknown = SelectionCriteriaFormatter().format(listOf(CriteriaSelection.RangeCriterion(20, 30)), items) as CriteriaState.Success
        assertEquals(listOf(18, 40), unknown.criteriaItems.filter { it.isSelected }.map { it.id })
    }
}
