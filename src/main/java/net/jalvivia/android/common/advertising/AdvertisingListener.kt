/*
 * Callback through which a screen hints that ads should be loaded.
 */
package net.jalvivia.android.common.advertising

public interface AdvertisingListener {
    fun onHint()
}
