package net.jalvivia.android.routing

import android.content.Intent

/**
 * Routes of the swipe flow; only displayProfileSwipe has an optional argument.
 */
interface ProfileSwipeRoutes {

	/** Page principale du nouveau parcours Discover */
	fun profileSwipeStart(referrer: String?): Intent

	/** Afficher le profil d'un autre membre */
	fun displayProfileSwipe(bundle: String, referrerArray: String? = null): Intent

	/** revenir à la page swipe après un like*/
	fun profileSwipeBack(referrerSite: String?): Intent

}
