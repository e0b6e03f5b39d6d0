package net.jalvivia.android.login.core

import net.jalvivia.android.api.xl.models.Credential

interface LoginPresenter {

    fun presentCredential(credential: Credential)

    fun presentLoading()

    fun presentError(loginError: LoginError)
}
