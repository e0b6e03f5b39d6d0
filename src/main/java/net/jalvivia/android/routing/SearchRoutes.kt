package net.jalvivia.android.routing

import android.content.Intent

/**
 * Search section routes; searchWithQuery is the only route that takes input.
 */
interface SearchRoutes {

	/** Effectuer une nouvelle recherche avec une requete textuelle */
	fun searchWithQuery(query: String): Intent

	/** Recherche avancée */
	fun searchFilters(): Intent

	/** Résultats de la recherche avancée */
	fun searchResults(): Intent

	/** Historique des recherches */
	fun searchHistory(): Intent

	/** Lancer une recherche avancée basée sur des pseudos */
	fun searchHome(): Intent

}
