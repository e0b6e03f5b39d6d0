package net.jalvivia.android.members.interactions.single.core

/**
 * The interaction needs a paid subscription (HTTP 402).
 */
class PaymentInteractionException(cause: Throwable?, message: String) : Exception(message, cause)
