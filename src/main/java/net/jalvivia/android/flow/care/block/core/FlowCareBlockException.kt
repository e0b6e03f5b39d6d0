/*
 * Failure of a block request, with a message and an optional cause.
 */
package net.jalvivia.android.flow.care.block.core

class FlowCareBlockException(message: String, cause: Throwable?) : Exception(message, cause)
