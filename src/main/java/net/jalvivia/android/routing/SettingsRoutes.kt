package net.jalvivia.android.routing

import android.content.Intent

/**
 * Settings routes; both take no arguments and return an Intent.
 */
interface SettingsRoutes {

	/** Afficher les paramètres de l'appli */
	fun settingsHome(): Intent

	/** Page Plus infos/À propos */
	fun settingsAbout(): Intent

}
