package net.jalvivia.android.routing

import android.content.Intent

/**
 * Catalogue des routes au sein de la section "Registration" de l'application
 */
interface RegistrationRoutes {

	/** Démarrage de l'inscription */
	fun registrationStart(): Intent

	/** Page welcome */
	fun registrationWelcome(isNew: Boolean?): Intent

	/** Page confirmation du mail */
	fun registrationConfirm(): Intent

	/** Démarrage de l'inscription avec des paramètres */
	fun registrationWithParams(
		origin: Int,
		parcours: String,
		incomplete: Boolean,
		campaignParams: Map<String, String>,
		startPage: Int?
	): Intent

	/** Démarrage de l'inscription avec des paramètres */
	fun registrationFromMap(
		campaignParams: Map<String, String>,
		incomplete: Boolean?
	): Intent

}
