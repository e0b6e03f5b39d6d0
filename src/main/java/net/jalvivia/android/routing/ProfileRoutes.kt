package net.jalvivia.android.routing

import android.content.Intent

/**
 * Profile routes; display defaults to no bundle and to opening as from a notification.
 */
interface ProfileRoutes {

	/** Afficher le profil d'un autre membre */
	fun display(
			profileId: String,
			referrer: String,
			bundle: Int? = null,
			fromNotification: Boolean = true
	): Intent

	/**
	 * Agrandissement de la photo de profil, depuis le fragment de display du profil
	 */
	fun profileGallery(
			profileId: String,
			bundle: Int,
			referrer: String? = null,
			referrerSite: String? = null,
			refererArray: Boolean = true
	): Intent

	/** Edition du profil */
	fun profileEdit(): Intent

}
