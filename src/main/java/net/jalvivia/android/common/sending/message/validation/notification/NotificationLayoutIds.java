package net.jalvivia.android.common.sending.message.validation.notification;

/**
 * Layout resource id of the message validation notification.
 */
public final class NotificationLayoutIds {

    public static final int layoutId = 2131624445;
}
