package net.jalvivia.android.routing

import android.content.Intent

/** Route to the forgotten password link. */
interface NotificationRoutes {

	fun forgottenPassword(email: String?): Intent

}
