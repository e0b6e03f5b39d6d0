/*
 * Checks one email address; nothing is returned, so outcomes travel through other objects.
 */
package net.jalvivia.android.reg.form.email.core

interface EmailCheck {

    fun check(email: String)
}
