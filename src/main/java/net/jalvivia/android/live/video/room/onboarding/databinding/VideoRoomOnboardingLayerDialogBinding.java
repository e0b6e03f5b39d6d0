/*
 * Binds an onboarding panel whose root is a ScrollView. inflate builds the panel from its layout
 * ID, optionally attaches it to a parent, and passes the root to bind. bind looks up nine child
 * views and hands them to the constructor. Only the body and title text views and the next and
 * skip buttons are kept as fields. All nine must still be present: a missing one ends binding with
 * an exception naming its resource.
 */
package net.jalvivia.android.live.video.room.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.live.video.room.onboarding.OnboardingLayoutIds;
import net.jalvivia.android.live.video.room.onboarding.OnboardingViewIds;

public final class VideoRoomOnboardingLayerDialogBinding implements androidx.viewbinding.ViewBinding {
    public final ScrollView root;
    public final TextView bodyView;
    public final Button nextButton;
    public final Button skipButton;
    public final TextView titleView;

    // Only some of the bound views are kept as fields.
    public VideoRoomOnboardingLayerDialogBinding(ScrollView root, ImageView badgeView, TextView bodyView, Button nextButton, ImageView illustrationView, TextView captionView, Button skipButton, ImageView iconView, TextView footerView, TextView titleView) {
        // badgeView, illustrationView, captionView, iconView and footerView are not stored. They
        // matter only because bind refuses to build the object unless they exist.
        this.root = root;
        this.bodyView = bodyView;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.titleView = titleView;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    /**
     * Nine lookups run in a fixed order, badge first and title last. The first null result records
     * its ID and breaks out of the labeled block. For example, a layout missing both the badge and
     * the title reports only the badge. Each result is assigned to a typed local, and rootView is
     * cast to ScrollView, so a view of another type throws ClassCastException.
     */
    public static VideoRoomOnboardingLayerDialogBinding bind(View rootView) {
        int id = 0;
        missingId: {
            ImageView badgeView = ViewBindings.findChildViewById(rootView, OnboardingViewIds.badgeView);
            if (badgeView == null) {
                id = OnboardingViewIds.badgeView;
                break missingId;
            }
            TextView bodyView = ViewBindings.findChildViewById(rootView, OnboardingViewIds.bodyView);
            if (bodyView == null) {
                id = OnboardingViewIds.bodyView;
                break missingId;
            }
            Button nextButton = ViewBindings.findChildViewById(rootView, OnboardingViewIds.nextButton);
            if (nextButton == null) {
                id = OnboardingViewIds.nextButton;
                break missingId;
            }
            ImageView illustrationView = ViewBindings.findChildViewById(rootView, OnboardingViewIds.illustrationView);
            if (illustrationView == null) {
                id = OnboardingViewIds.illustrationView;
                break missingId;
            }
            TextView captionView = ViewBindings.findChildViewById(rootView, OnboardingViewIds.captionView);
            if (captionView == null) {
                id = OnboardingViewIds.captionView;
                break missingId;
            }
            Button skipButton = ViewBindings.findChildViewById(rootView, OnboardingViewIds.skipButton);
            if (skipButton == null) {
                id = OnboardingViewIds.skipButton;
                break missingId;
            }
            ImageView iconView = ViewBindings.findChildViewById(rootView, OnboardingViewIds.iconView);
            if (iconView == null) {
                id = OnboardingViewIds.iconView;
                break missingId;
            }
            TextView footerView = ViewBindings.findChildViewById(rootView, OnboardingViewIds.footerView);
            if (footerView == null) {
                id = OnboardingViewIds.footerView;
                break missingId;
            }
            TextView titleView = ViewBindings.findChildViewById(rootView, OnboardingViewIds.titleView);
            if (titleView == null) {
                id = OnboardingViewIds.titleView;
                break missingId;
            }

            return new VideoRoomOnboardingLayerDialogBinding((ScrollView) rootView, badgeView, bodyView, nextButton, illustrationView, captionView, skipButton, iconView, footerView, titleView);
        }
        // Reached only through a break, and every break sets id first. getResourceName turns the
        // ID into its full package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static VideoRoomOnboardingLayerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root, not the parent, while parent
        // still supplies layout params. addView then attaches it when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(OnboardingLayoutIds.panelLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
