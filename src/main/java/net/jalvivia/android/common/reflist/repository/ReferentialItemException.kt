/*
 * The failure that a referential item fetch reports, wrapping its cause.
 */
package net.jalvivia.android.common.reflist.repository

class ReferentialItemException(message: String?, cause: Throwable?) : Exception(message, cause)
