/*
 * Reports photo upload outcomes to the app tracker under one category and action, with a label
 * built from source, origin value and outcome, plus the file size in kilobytes.
 */
package net.jalvivia.android.choosephoto.service

import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.tracker.AppTracker

class PhotoUploadTracker(private val tracker: AppTracker) {
    fun trackUploadSuccess(source: String, length: Long, origin: PictureOrigin) {
        // Integer division truncates, so a 2,500-byte file is reported as 2.
        tracker.trackPurchase(CATEGORY, ACTION_UPLOAD, source + "_" + origin.value + "_ok", length / 1024)
    }

    fun trackUploadError(source: String, length: Long, origin: PictureOrigin, message: String) {
        tracker.trackPurchase(CATEGORY, ACTION_UPLOAD, source + "_" + origin.value + "_" + message, length / 1024)
    }

    companion object {
        private const val CATEGORY = "Photo"
        private const val ACTION_UPLOAD = "UploadPhoto"
    }
}
