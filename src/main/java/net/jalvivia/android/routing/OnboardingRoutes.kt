package net.jalvivia.android.routing

import android.content.Intent

/** Route to the Lara link. */
interface OnboardingRoutes {

	fun laraWithParams(params: Map<String, String>?): Intent

}
