package net.jalvivia.android.reg.form.email.core

interface EmailRepository {

    /**
     * Returns when the server accepts the email; throws EmailFormatException or EmailRegformException.
     */
    fun validate(email: String)
}
