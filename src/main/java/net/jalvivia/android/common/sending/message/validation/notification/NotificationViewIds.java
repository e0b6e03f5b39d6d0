package net.jalvivia.android.common.sending.message.validation.notification;

/**
 * Ids of the views of the message validation notification.
 */
public final class NotificationViewIds {

    public static final int titleViewId = 2131427546;

    public static final int buttonViewId = net.jalvivia.android.R.id.validation_notification_message;
}
