package net.jalvivia.android.common.sending.message.validation.notification;

/**
 * Resource ids used by the message validation notification.
 */
public final class NotificationDrawableIds {

    public static final int iconDrawableId = 2131165733;
}
