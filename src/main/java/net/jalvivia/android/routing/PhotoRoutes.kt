package net.jalvivia.android.routing

import android.content.Intent

/** Route to the contact filter link. */
interface PhotoRoutes {

	fun contactFilterIntent(withOnBoarding: Boolean): Intent

}
