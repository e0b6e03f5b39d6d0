/*
 * Sets the boolean "clear_history" extra on the receiver and returns it for chaining.
 */
package net.jalvivia.android.routing

import android.content.Intent

fun Intent.withClearHistory(): Intent {
	putExtra("clear_history", true)
	return this
}

fun Intent.withoutClearHistory(): Intent {
	putExtra("clear_history", false)
	return this
}
