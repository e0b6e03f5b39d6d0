package net.jalvivia.android.api.xl.models.apixl.facebook

/**
 * A Facebook photo: its thumbnail url and the sizes it is offered in.
 */
data class FacebookPicture(val url: String? = null, val sizes: MutableList<FacebookPictureSize> = mutableListOf())
