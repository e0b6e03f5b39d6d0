package net.jalvivia.android.routing

import android.content.Intent

/** Route to the subscription cancellation link. */
interface ChatRoutes {

	fun buildCancellationIntent(): Intent

}
