package net.jalvivia.android.api.xl.models.apixl.facebook

/**
 * Orders picture sizes from the narrowest to the widest.
 */
class FacebookPictureComparator : Comparator<FacebookPictureSize> {
    override fun compare(a: FacebookPictureSize, b: FacebookPictureSize): Int = a.width.compareTo(b.width)
}
