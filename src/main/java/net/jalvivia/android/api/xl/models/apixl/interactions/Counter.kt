/*
 * A single count, zero when the body leaves it out.
 */
package net.jalvivia.android.api.xl.models.apixl.interactions

data class Counter(val count: Int = 0)
