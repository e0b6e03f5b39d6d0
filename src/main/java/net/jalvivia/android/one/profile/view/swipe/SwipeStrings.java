/*
 * Groups three static integer constants under one final class so other code can refer to them by
 * name.
 */
package net.jalvivia.android.one.profile.view.swipe;

public final class SwipeStrings {
    public static final int swipeTitle = 2131886090;
    public static final int swipeMessage = 2131886091;
    public static final int swipeAction = 2131886092;
}
