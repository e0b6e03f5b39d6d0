package net.jalvivia.android.app.controllers

import android.graphics.Bitmap

/**
 * @param contentText is content text of notification
 * @param actionTitle is action button title of notification
 * @param image is the moderated picture
 */
class PictureModerationViewModel(
    var contentText: String,
    var actionTitle: String?,
    var image: Bitmap?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PictureModerationViewModel) return false

        if (contentText != other.contentText) return false
        if (actionTitle != other.actionTitle) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Must agree with equals. A null actionTitle or image adds 0. For example, with contentText
     * hash h and both nulls, the result is 31 * 31 * h.
     */
    override fun hashCode(): Int {
        var result = contentText.hashCode()
        result = 31 * result + (actionTitle?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PictureModerationViewModel(contentText=$contentText, actionTitle=$actionTitle, image=$image)"
    }


}
