package net.jalvivia.android.routing

import android.content.Intent

/**
 * Home routes; home accepts null referrer and section through its defaults.
 */
interface HomeRoutes {

	/**
	 * Affiche la page d'accueil de l'espace membre
	 * Renvoi la page de la section discover si c'est le choix privilégié de l'utilisateur
	 */
	fun homeLanding(): Intent


	/**
	 * Redirige l'utilisateur vers la section de son choix (discover / messages / favorites)
	 */
	fun home(referrer: String? = null, section: String? = null): Intent

}
