/*
 * Exception with a required message and optional cause; LocationInteractorImpl turns it into
 * presenter errors.
 */
package net.jalvivia.android.reg.form.location.core

class LocationException(message: String, cause: Throwable? = null) : Exception(message, cause)
