/*
 * Groups layout resource integers; FragmentProfileSwipeBinding.inflate reads swipeLayout and
 * SwipeButtonBinding.inflate reads buttonLayout.
 */
package net.jalvivia.android.one.profile.view.swipe;

public final class SwipeLayouts {
    public static final int swipeLayout = 2131624186;
    public static final int buttonLayout = 2131624332;
    public static final int cardLayout = 2131624446;
    public static final int hintLayout = 2131624447;
}
