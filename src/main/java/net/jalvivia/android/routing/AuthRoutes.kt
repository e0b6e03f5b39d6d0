/*
 * Declares intents for auto start, login and registration; only home and login default both
 * arguments to null.
 */
package net.jalvivia.android.routing

import android.content.Intent

interface AuthRoutes {

	/** Démarrage auto */
	fun home(
		referrer: String? = null,
		bundle: Intent? = null
	): Intent

	/** Se connecter */
	fun login(
		referrer: String? = null,
		bundle: Intent? = null
	): Intent

	/** S'enregistrer */
	fun authRegister(
		referrer: String?,
		bundle: Intent?
	): Intent

}
