/*
 * Checked failure raised while loading boost data, with an optional cause.
 */
package net.jalvivia.android.me.boost.get.core

class MeBoostException(message: String, cause: Throwable? = null) : Exception(message, cause)
