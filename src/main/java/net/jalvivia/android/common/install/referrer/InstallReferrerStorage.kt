package net.jalvivia.android.common.install.referrer

/**
 * The install referrer once fetched, and whether it was sent.
 */
interface InstallReferrerStorage {
    var installReferrer: String?
    var sent: Boolean?
}
