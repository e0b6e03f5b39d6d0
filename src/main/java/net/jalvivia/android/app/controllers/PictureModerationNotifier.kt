/*
 * Builds and shows one notification on the "channel_inapp" channel from a
 * PictureModerationViewModel. The notification has the view model's text, an action button only
 * when a title is present, a large icon only when a bitmap is present, and a tap intent that opens
 * the edit profile route. The action and the tap use the same kind of PendingIntent. Because the
 * notification id is a constant, each new notification replaces the previous one rather than
 * stacking.
 */
package net.jalvivia.android.app.controllers

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import net.jalvivia.android.photo.ColorIds
import net.jalvivia.android.photo.MipmapIds
import net.jalvivia.android.routing.AppRouter

/**
 * Build the notification from view model
 */
class PictureModerationNotifier(
    private val context: Context,
    private val router: AppRouter
) : NotificationSender {

    override fun send(viewModel: PictureModerationViewModel) {
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, "channel_inapp")
        val notificationManager = NotificationManagerCompat.from(context)
        builder.setSmallIcon(MipmapIds.second)
        builder.setContentText(viewModel.contentText)
        builder.setAutoCancel(true)
        builder.setColor(ContextCompat.getColor(context, ColorIds.hintColor))

        // Both null and "" skip the button, so setOkState's null title gives a text-only
        // notification.
        if (!viewModel.actionTitle.isNullOrEmpty()) {
            builder.addAction(
                NotificationCompat.Action(
                    -1,
                    viewModel.actionTitle,
                    createPendingIntent()
                )
            )
        }
        builder.setContentIntent(createPendingIntent())
        if (viewModel.image != null)
            builder.setLargeIcon(viewModel.image)
        // Id 32 is fixed, so a second moderation result overwrites the first notification still on
        // screen.
        notificationManager.notify(32, builder.build())
    }

    private fun createPendingIntent(): PendingIntent {
        var flag = 0
        // FLAG_IMMUTABLE exists only from API 23, so older devices pass 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flag = PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getActivity(
            context,
            0,
            router.editProfileRoutes().editProfile(false),
            flag
        )
    }
}
