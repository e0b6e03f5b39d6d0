package net.jalvivia.android.app.controllers

/**
 * Posts the notification of a picture moderation result.
 */
interface NotificationSender {
    fun send(viewModel: PictureModerationViewModel)
}
