/*
 * Builds a top popup at construction that shows a picture and a message; render and dismiss only
 * forward to that popup.
 */
package net.jalvivia.android.common.sending.message.validation.notification

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import net.jalvivia.android.design.TopPopup

class ValidationNotifier(
    viewGroup: ViewGroup,
    pictureUrl: String?,
    pictureResId: Int,
    message: String
) {
    private val notifier: TopPopup

    init {
        val context = viewGroup.context
        // use pictureResId only if pictureUrl is null or empty
        val picture = pictureUrl
            ?.takeIf { it.isNotEmpty() }
            ?: pictureResId

        // The content callback loads the picture with Glide, first center-cropped and then rounded
        // by a pixel radius read from a dimension resource, and sets the message text. A URL
        // string and an Int resource id both go through the same load call.
        notifier = TopPopup.Builder(viewGroup)
            .setDelayMillis(5000)
            .setContent(NotificationLayoutIds.layoutId) { _: TopPopup, view: View ->
                Glide.with(context)
                    .load(picture)
                    .transform(
                        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        RoundedCorners(
                            context.resources
                                .getDimensionPixelSize(NotificationDrawableIds.iconDrawableId)
                        )
                    ).into(view.findViewById<ImageView>(NotificationViewIds.titleViewId))
                view.findViewById<TextView>(NotificationViewIds.buttonViewId)
                    .text = message
            }
            .popup
    }

    fun render() = notifier.show()

    fun dismiss() {
        notifier.dismiss()
    }


}
