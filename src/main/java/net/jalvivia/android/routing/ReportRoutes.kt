package net.jalvivia.android.routing

import android.content.Intent

/** Route to the Giphy detail action. */
interface ReportRoutes {

	fun buildGiphyDetailIntent(url: String): Intent

}
