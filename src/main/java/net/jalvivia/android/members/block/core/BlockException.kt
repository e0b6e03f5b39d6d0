/*
 * Failure of a block-related call; both the message and the cause are optional.
 */
package net.jalvivia.android.members.block.core

class BlockException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
