/*
 * One size of a Facebook picture; FacebookPictureComparator orders sizes by this width.
 */
package net.jalvivia.android.api.xl.models.apixl.facebook

data class FacebookPictureSize(val width: Int, val url: String? = null)
