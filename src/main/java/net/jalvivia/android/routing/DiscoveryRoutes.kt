package net.jalvivia.android.routing

import android.content.Intent

/**
 * Catalogue des routes au sein de la section "Discover"
 */
interface DiscoveryRoutes {

	/**
	 * Suggestions faites à l'utilisateur ( contenant les profils proposés )
	 */
	fun discoveryFeed(): Intent

	/**
	 * Affiche le détail d'un profil
	 */
	fun discoveryProfile(profileId: String): Intent

	/**
	 * Lancement du module "Filtres"
	 */
	fun discoveryFilter(filterId: String): Intent

	/**
	 * Permet de mettre en valeur un match entre deux utilisateurs.
	 */
	fun discoveryMatch(matchId: String): Intent

	/**
	 * Message lorsque l'utilisateur n'a pas de suggestions
	 */
	fun discoveryEmpty(): Intent

	/**
	 * "Like" un profil. Effectue l'animation de liked de ce profil
	 */
	fun discoveryLike(profileId: String): Intent

	/**
	 * Utilisation de la recherche rapide (auto-complétion)
	 */
	fun discoverySearch(query: String): Intent

}
