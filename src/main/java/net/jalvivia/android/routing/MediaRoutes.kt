package net.jalvivia.android.routing

import android.content.Intent

/** Route to the FAQ link. */
interface MediaRoutes {

	fun faqIntent(): Intent

}
