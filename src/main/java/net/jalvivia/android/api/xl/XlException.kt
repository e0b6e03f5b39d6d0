/*
 * Wraps another throwable as its cause; the message comes from the cause's toString().
 */
package net.jalvivia.android.api.xl

class XlException(cause: Throwable) : Throwable(cause)
