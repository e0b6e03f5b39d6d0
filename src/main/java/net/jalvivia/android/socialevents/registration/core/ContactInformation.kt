/*
 * Holds a person's contact details; each field may be null.
 */
package net.jalvivia.android.socialevents.registration.core

data class ContactInformation(val firstName: String?, val lastName: String?, val phone: String?)
