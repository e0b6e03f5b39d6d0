package net.jalvivia.android.routing

import android.content.Intent

/** Route to the blocked profiles link. */
interface PaymentRoutes {

	fun blockedProfilesIntent(): Intent

}
