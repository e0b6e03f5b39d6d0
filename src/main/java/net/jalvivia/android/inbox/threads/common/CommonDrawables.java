/*
 * Holds four int constants, such as avatarPlaceholder and unreadBadge, each with a fixed value.
 */
package net.jalvivia.android.inbox.threads.common;

public final class CommonDrawables {
    public static final int avatarPlaceholder = 2131231030;
    public static final int onlineBadge = 2131231204;
    public static final int threadBackground = 2131231205;
    public static final int unreadBadge = 2131231271;
}
