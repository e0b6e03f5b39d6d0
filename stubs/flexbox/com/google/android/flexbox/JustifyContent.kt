// Stand-in for Google's Flexbox (not on Maven Central): the row placements the layout manager knows.
package com.google.android.flexbox

object JustifyContent {
    const val FLEX_START = 0
    const val FLEX_END = 1
    const val CENTER = 2
}
