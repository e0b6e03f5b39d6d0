package net.jalvivia.android.routing

import android.content.Intent

/**
 * Account section routes; each method only builds an Intent for the caller to start.
 */
interface AccountRoutes {

	/** Comptes (remplacer au profil une fois implémenté) */
	fun accountHome(): Intent

	/** Paramètres de compte */
	fun accountSettings(): Intent

	/** Suppression de compte */
	fun accountDeletion(): Intent

	/** Changer de mot de passe */
	fun accountPassword(): Intent

	/** Changer d'adresse mail */
	fun accountEmail(): Intent

}
