/*
 * Picks which size of a Facebook picture to use, given an optional maximum.
 */
package net.jalvivia.android.choosephoto.facebook

import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPicture
import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPictureComparator
import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPictureSize
import java.util.Collections

class FacebookPictureSelector {
    fun selectPictureSize(photo: FacebookPicture, maxSize: Int?): FacebookPictureSize? {
        val sizes = photo.sizes
        if (sizes.isEmpty()) {
            return null
        } else {
            Collections.sort(sizes, FacebookPictureComparator())
            var preferedSize = sizes[0]
            // Because the sequence is filtered lazily, each check sees the latest preferedSize, so
            // the widest size of at most maxSize / 2 wins, otherwise sizes[0] is kept; for
            // example, widths 100, 300 and 600 with maxSize 1000 give 300.
            maxSize?.also { limit ->
                for (size in sizes.asSequence().filter {
                    it.width > preferedSize.width && it.width <= limit / 2
                }) {
                    preferedSize = size
                }
            }
            return preferedSize
        }
    }
}
