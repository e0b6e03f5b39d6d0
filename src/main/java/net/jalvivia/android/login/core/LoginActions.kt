/*
 * Requests a login screen sends to its logic: signing in and loading a credential.
 */
package net.jalvivia.android.login.core

interface LoginActions {

    /**
     * captchaToken is nullable, while the other three arguments are not.
     */
    fun login(email: String, password: String, opCode: String, captchaToken: String?)

    fun loadCredential()
}
