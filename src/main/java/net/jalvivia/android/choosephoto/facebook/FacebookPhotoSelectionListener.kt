/*
 * Receives the Uri of the photo the user picked from Facebook.
 */
package net.jalvivia.android.choosephoto.facebook

import android.net.Uri

interface FacebookPhotoSelectionListener {
    fun onPhotoSelected(uri: Uri)
}
