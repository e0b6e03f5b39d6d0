package net.jalvivia.android.routing

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Catalogue des routes au sein de la section "Store" de l'application
 */
interface StoreRoutes {
	/** Affiche la liste des produits Premium Shop */
	fun store(
		context: Context,
		origin: String? = null
	): Intent?

	/** Affiche la page du produit Premium Shop en provenance d'un deep link*/
	fun storeDeepLink(
		context: Context,
		uri: Uri
	): Intent?

	/** Affiche le détail d'un produit Premium Shop */
	fun storeProduct(
		context: Context,
		productId: String
	): Intent?

	/** Partage d'un produit */
	fun storeShare(
		urls: Array<String>,
		title: String,
		text: String,
		subject: String
	): Intent
}
