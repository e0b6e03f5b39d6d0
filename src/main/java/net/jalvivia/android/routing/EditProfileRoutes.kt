package net.jalvivia.android.routing

import android.content.Intent

interface EditProfileRoutes {

    /**
     * Entry page of profile editing; the other routes open one part directly.
     */
    fun editProfileHome(): Intent

    /** Edition des informations généralles de l'utilisateur */
    fun editBasics(): Intent

    /** Afficher les préférences de l'utilisateur */
    fun editPreferences(): Intent

    /** Afficher les centres d'intéret de l'utilisateur */
    fun editInterests(): Intent

    /**
     * Affichage de l'édition de profil. À partir d'une étape d'une config, ou un groupe d'étapes
     */
    fun editProfile(step: Boolean, origin: String? = null): Intent

    /** Afficher les photos du profil */
    fun editPhotos(): Intent

}
