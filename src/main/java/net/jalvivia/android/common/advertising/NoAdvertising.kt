/*
 * Listener used when ads are disabled; hints are ignored.
 */
package net.jalvivia.android.common.advertising

public class NoAdvertising : AdvertisingListener {
    override fun onHint() {}
}
