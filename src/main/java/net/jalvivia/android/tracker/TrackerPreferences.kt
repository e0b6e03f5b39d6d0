/*
 * Read-write tracking attributes, all nullable, so each one can be left unset.
 */
package net.jalvivia.android.tracker

interface TrackerPreferences {

    var isRegistered: Boolean?

    var installReferrerMarketingCode: String?

    var adjustTrackerName: String?

    var keyadeId: String?

    var adjustMarketingCode: String?
}
