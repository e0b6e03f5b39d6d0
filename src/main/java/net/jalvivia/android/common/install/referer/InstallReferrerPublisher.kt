package net.jalvivia.android.common.install.referer

/**
 * Publish an Install Referrer
 */
interface InstallReferrerPublisher {

    /**
     * InstallReferrerTracker only calls this with a non-blank referrer.
     */
    fun publish(installReferrer: String)

}
