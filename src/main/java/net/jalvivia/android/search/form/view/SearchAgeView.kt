/*
 * Sets up a two-thumb slider from a list of ages and reports only user-made changes, as
 * whole-number ranges.
 */
package net.jalvivia.android.search.form.view

import android.content.Context
import android.util.AttributeSet
import android.util.Range
import com.google.android.material.slider.RangeSlider

/** The form's age range: a two-thumb slider over the ages given. */
class SearchAgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RangeSlider(context, attrs) {

    /**
     * Null unless exactly two thumbs exist; the float values are truncated to Int.
     */
    val ageRange: Range<Int>?
        get() = values.takeIf { it.size == 2 }?.let { Range(it[0].toInt(), it[1].toInt()) }

    fun setItems(ages: List<Int>) {
        // An empty list leaves the bounds and step as they were.
        if (ages.isEmpty()) return
        valueFrom = ages.first().toFloat()
        valueTo = ages.last().toFloat()
        stepSize = 1f
    }

    fun setRange(min: Int, max: Int) {
        setValues(min.toFloat(), max.toFloat())
    }

    fun setOnAgeSelectedListener(listener: (Range<Int>) -> Unit) {
        // fromUser filters out changes made in code, so setRange does not echo back into the
        // listener.
        addOnChangeListener { _, _, fromUser -> if (fromUser) ageRange?.let(listener) }
    }
}
