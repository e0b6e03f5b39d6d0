/*
 * Binds the badge management screen: a LinearLayout root holding an ErrorView, a content section
 * with its own nested binding, a CenteredToolbar and a ViewFlipper. bind checks the children in
 * the order error view, content, toolbar, flipper, and throws as soon as one is missing. It hands
 * the content view to BadgesManageContentBinding.bind, which checks that section's own children.
 * inflate creates the layout from BadgesManageLayoutIds.layoutId detached, adds it to the parent
 * only on request, then binds it.
 */
package net.jalvivia.android.me.calls.badges.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.design.ErrorView;
import net.jalvivia.android.me.calls.badges.manage.BadgesManageLayoutIds;
import net.jalvivia.android.me.calls.badges.manage.BadgesManageViewIds;

public final class BadgesManageBinding implements ViewBinding {
    /**
     * Nested binding whose root is the view found by contentId, not this binding's root.
     */
    @NonNull
    public final BadgesManageContentBinding contentBinding;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final ViewFlipper flipperView;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CenteredToolbar toolbarView;

    /**
     * The parameters come in this order: root, error view, content binding, toolbar, flipper. It
     * differs from the order the fields are declared in.
     */
    public BadgesManageBinding(@NonNull LinearLayout linearLayout, @NonNull ErrorView errorView,
            @NonNull BadgesManageContentBinding badgesManageContentBinding, @NonNull CenteredToolbar centeredToolbar,
            @NonNull ViewFlipper viewFlipper2) {
        this.rootView = linearLayout;
        this.errorView = errorView;
        this.contentBinding = badgesManageContentBinding;
        this.toolbarView = centeredToolbar;
        this.flipperView = viewFlipper2;
    }

    @NonNull
    public static BadgesManageBinding bind(@NonNull View view) {
        // Each lookup throws right after it fails, so the ID named in the message is always the
        // one just searched.
        int resourceID = BadgesManageViewIds.errorViewId;
        ErrorView errorView = ViewBindings.findChildViewById(view, resourceID);
        if (errorView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(resourceID));
        }
        resourceID = BadgesManageViewIds.contentId;
        View findViewById = ViewBindings.findChildViewById(view, resourceID);
        if (findViewById == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(resourceID));
        }
        // The content binding is built before the toolbar and flipper are checked. A missing inner
        // label, icon or switch therefore throws from BadgesManageContentBinding.bind with that
        // inner ID, even if the toolbar or flipper is also missing.
        BadgesManageContentBinding bind = BadgesManageContentBinding.bind(findViewById);
        resourceID = BadgesManageViewIds.toolbarId;
        CenteredToolbar centeredToolbar = ViewBindings.findChildViewById(view, resourceID);
        if (centeredToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(resourceID));
        }
        resourceID = BadgesManageViewIds.flipperId;
        ViewFlipper viewFlipper = ViewBindings.findChildViewById(view, resourceID);
        if (viewFlipper == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(resourceID));
        }
        // The cast throws ClassCastException unless the root is a LinearLayout.
        return new BadgesManageBinding((LinearLayout) view, errorView, bind, centeredToolbar, viewFlipper);
    }

    @NonNull
    public static BadgesManageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false; when attachToParent is true, viewGroup must be non-null or addView throws.
        View inflate = layoutInflater.inflate(BadgesManageLayoutIds.layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Because bind runs after the optional addView, a missing child throws while the inflated
        // view is already attached.
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
