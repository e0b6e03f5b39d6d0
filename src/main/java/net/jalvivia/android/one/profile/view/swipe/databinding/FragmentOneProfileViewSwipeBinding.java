/*
 * Holds direct references to the swipe screen's views, looked up once in the private constructor
 * after inflate builds the layout. inflate never lets the inflater attach the tree; it adds the
 * root to parent itself when asked and then casts it to FrameLayout. The retry button and the
 * banner container are each wrapped in a small holder class, so callers reach them one level
 * deeper.
 */
package net.jalvivia.android.one.profile.view.swipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.jalvivia.android.one.profile.view.swipe.R;
import net.jalvivia.android.one.profile.view.swipe.view.GestureView;

/** View binding of fragment_one_profile_view_swipe (the swipe stack screen). */
public final class FragmentOneProfileViewSwipeBinding implements ViewBinding {
    public final FrameLayout fragmentSwipeRootLayout;
    public final ViewFlipper vs;
    public final SwipeErrorRetry swipeErrorRetry;
    public final GestureView oneProfileViewSwipeGestureView;
    public final ViewPager2 onboardingViewPager;
    public final NotificationContainer notificationContainer;

    private FragmentOneProfileViewSwipeBinding(FrameLayout root) {
        fragmentSwipeRootLayout = root;
        // findViewById searches the whole tree under root, so views nested inside the flipper are
        // found too; an id absent from the layout leaves its field null.
        vs = root.findViewById(R.id.vs);
        swipeErrorRetry = new SwipeErrorRetry(root.findViewById(R.id.btnSwipeRetry));
        oneProfileViewSwipeGestureView = root.findViewById(R.id.oneProfileViewSwipeGestureView);
        onboardingViewPager = root.findViewById(R.id.onboardingViewPager);
        notificationContainer = new NotificationContainer(root.findViewById(R.id.notificationContainer));
    }

    @Override
    public FrameLayout getRoot() {
        return fragmentSwipeRootLayout;
    }

    public static FragmentOneProfileViewSwipeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value the layout root, because with true it would
        // return parent and the FrameLayout cast would fail; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_one_profile_view_swipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentOneProfileViewSwipeBinding((FrameLayout) root);
    }

    /** The error child of the flipper. */
    public static final class SwipeErrorRetry {
        public final Button btnSwipeRetry;

        SwipeErrorRetry(Button btnSwipeRetry) {
            this.btnSwipeRetry = btnSwipeRetry;
        }
    }

    /** The like banner. */
    public static final class NotificationContainer {
        public final FrameLayout notificationContainer;

        NotificationContainer(FrameLayout notificationContainer) {
            this.notificationContainer = notificationContainer;
        }
    }
}
