package net.jalvivia.android.routing

import android.content.Intent
import android.net.Uri

/**
 * Routes of the main screen. Most variants open the main page with one panel, tab, offer or
 * promotion preselected and pass their values as strings. In mainProfileUpdate only hide,
 * displayed and offset are nullable, so every string field must be supplied. mainDeepLink takes
 * the link URI with a text describing its origin.
 */
interface MainRoutes {

    /** Écran de démarrage de l'application **/
    fun splash(intent: Intent? = null): Intent

    /** Page principale de l'application **/
    fun mainHome(): Intent

    /** Page principale de l'application ouverte à un onglet */
    fun mainTab(itemName: String, section: Int): Intent

    /** Page principale de l'application, mise à jour du profil */
    fun mainProfileUpdate(
        composedPseudo: String,
        maritalStatus: String,
        height: String,
        children: String?,
        eharmony: String,
        browsingMode: String?,
        orientations: String?,
        hide: Boolean?,
        displayed: Boolean?,
        offset: Int?
    ): Intent

    /** Page principale de l'application, promotion ouverte */
    fun mainPromo(promoGroup: String, origin: String?): Intent

    /** Page principale de l'application, notifications ouvertes */
    fun mainNotifications(notifPanel: String, currentTab: String): Intent

    /** Page principale de l'application, recherche ouverte */
    fun mainSearch(searchView: String, currentTab: String): Intent

    /** Page principale de l'application, Aide ouvert */
    fun mainHelp(): Intent

    /** Lien vers la page des paramètres de l'app */
    fun mainSettingsLink(settingsLink: String, description: String): Intent

    /** Déconnexion */
    fun mainLogout(): Intent

    /** Page principale de l'application, Offre spéciale ouvert */
    fun mainOffers(offerOpen: String, offerId: String?): Intent

    /** Ouverture depuis un deep link */
    fun mainDeepLink(uri: android.net.Uri, originText: String): Intent

    /** Recherche d'une ville **/
    fun cityPicker(): Intent
}
