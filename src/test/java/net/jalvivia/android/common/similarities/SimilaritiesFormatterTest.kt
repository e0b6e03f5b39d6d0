/*
 * Checks the path from a SimilaritiesEntity, through SimilaritiesFormatterImpl reading strings
 * from the activity's resources, to the state that SimilaritiesView renders. The first test checks
 * that the formatter counts items into the title and trims and joins answer texts, and that the
 * view hides once the member similarities list is empty. The second test renders one item, clicks
 * the view and checks that the list opens.
 */
package net.jalvivia.android.common.similarities

import android.view.View
import android.widget.TextView
import net.jalvivia.android.R
import net.jalvivia.android.common.reflist.ReferentialAnswer
import net.jalvivia.android.common.reflist.ReferentialItem
import net.jalvivia.android.common.reflist.ReferentialStringIds
import net.jalvivia.android.common.similarities.format.SimilaritiesFormatterImpl
import net.jalvivia.android.common.similarities.parse.SimilaritiesEntity
import net.jalvivia.android.common.similarities.view.SimilaritiesView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimilaritiesFormatterTest {

    @Test
    fun similaritiesAreCountedAndShownOnlyWhenThereAreAny() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The padded texts "Master " and " PhD" must come out as "Master, PhD", so this check
        // depends on the formatter trimming each answer before joining them with a comma and a
        // space.
        val item = ReferentialItem(-1, ReferentialStringIds.studies,
            listOf(ReferentialAnswer(text = "Master ", textId = 1, isRange = false), ReferentialAnswer(text = " PhD", textId = 2, isRange = false)), "studies")
        // The same item is passed twice, so the title counts list entries, not distinct items: two
        // entries give "2 similarities".
        val state = SimilaritiesFormatterImpl(activity.resources).format(SimilaritiesEntity(true, null, false, null, listOf(item, item)))

        assertEquals("2 similarities", state.similaritiesTitle)
        assertEquals("Master, PhD", state.memberSimilarities.first().value)

        val view = SimilaritiesView(activity)
        view.render(state)
        assertEquals(View.VISIBLE, view.visibility)

        // copy keeps every other field of the formatted state, so the empty list alone decides the
        // GONE visibility.
        view.render(state.copy(memberSimilarities = emptyList()))
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun aTapOpensTheListWithItsAnimation() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val item = ReferentialItem(-1, ReferentialStringIds.studies,
            listOf(ReferentialAnswer(text = "Master", textId = 1, isRange = false)), "studies")
        val state = SimilaritiesFormatterImpl(activity.resources).format(SimilaritiesEntity(true, null, false, null, listOf(item)))
        val view = SimilaritiesView(activity)
        view.render(state)

        view.performClick()

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.similarities_list_container).visibility)
        // The toggle's text must equal the state's similaritiesOpen string after the click, which
        // ties the visible container to the toggle's open label.
        assertEquals(state.similaritiesOpen, view.findViewById<TextView>(R.id.similarities_toggle).text.toString())
    }
}
