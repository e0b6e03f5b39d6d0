/*
 * Holds one static integer constant under a final class so other code can refer to it by name.
 */
package net.jalvivia.android.one.profile.view.swipe;

public final class SwipeIds {
    public static final int swipeViewId = 2131099694;
}
