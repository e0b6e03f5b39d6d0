/*
 * Throwable with a message and optional cause, thrown and caught by the paginator.
 */
package net.jalvivia.android.members.list.common.service

class ServiceException(message: String, cause: Throwable?) : Throwable(message, cause)
