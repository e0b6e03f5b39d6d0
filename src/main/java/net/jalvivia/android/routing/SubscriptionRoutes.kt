package net.jalvivia.android.routing

import android.content.Intent

/** Route to the licences link. */
interface SubscriptionRoutes {

	fun licenses(): Intent

}
