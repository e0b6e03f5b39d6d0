/*
 * Binds the event detail fragment layout, a FrameLayout, together with the three nested containers
 * inside it. inflate builds the tree from EventDetailLayouts.eventDetailLayout and passes the root
 * to bind. bind looks up the empty view, then each nested container, handing each one to that
 * container's own bind before moving on, then the flipper and the two buttons. A failure inside a
 * nested bind throws from that class with the nested id; failures at this level name an id looked
 * up in this method.
 */
package net.jalvivia.android.socialevents.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.socialevents.detail.EventDetailIds;
import net.jalvivia.android.socialevents.detail.EventDetailLayouts;

public final class FragmentEventDetailBinding implements ViewBinding {
    public final Button primaryButton;
    public final Button secondaryButton;
    /**
     * Nested binding over the view at contentId, giving typed access to the content children.
     */
    public final EventDetailContentBinding contentBinding;
    public final EventDetailErrorBinding errorBinding;
    public final FrameLayout rootView;
    public final View emptyView;
    public final ViewFlipper flipper;

    /**
     * altContentBinding is accepted but has no field. Its bind still runs in bind, so the alt
     * content's required children are checked.
     */
    public FragmentEventDetailBinding(FrameLayout rootView, View emptyView, EventDetailContentBinding contentBinding, EventDetailErrorBinding errorBinding, EventDetailAltContentBinding altContentBinding, ViewFlipper flipper, Button primaryButton, Button secondaryButton) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.contentBinding = contentBinding;
        this.errorBinding = errorBinding;
        this.flipper = flipper;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentEventDetailBinding bind(View rootView) {
        int id = EventDetailIds.emptyView;
        View emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView != null) {
            // Nested containers are found as plain Views and then bound by their own class, which
            // checks their children and casts their root type.
            id = EventDetailIds.contentId;
            View contentId = ViewBindings.findChildViewById(rootView, id);
            if (contentId != null) {
                // Runs before errorId is looked up, so a missing content child throws from
                // EventDetailContentBinding before this method checks the error and alt
                // containers.
                EventDetailContentBinding contentBinding = EventDetailContentBinding.bind(contentId);
                id = EventDetailIds.errorId;
                View errorId = ViewBindings.findChildViewById(rootView, id);
                if (errorId != null) {
                    EventDetailErrorBinding errorBinding = EventDetailErrorBinding.bind(errorId);
                    id = EventDetailIds.altContentId;
                    View altContentId = ViewBindings.findChildViewById(rootView, id);
                    if (altContentId != null) {
                        // Called only for its checks; the returned binding goes to the
                        // constructor, which does not store it.
                        EventDetailAltContentBinding altContentBinding = EventDetailAltContentBinding.bind(altContentId);
                        id = EventDetailIds.flipper;
                        ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
                        if (flipper != null) {
                            id = EventDetailIds.primaryButton;
                            Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                            if (primaryButton != null) {
                                id = EventDetailIds.secondaryButton;
                                Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                if (secondaryButton != null) {
                                    // The cast assumes the layout root is a FrameLayout; another
                                    // root type fails here with ClassCastException after every
                                    // lookup has passed.
                                    return new FragmentEventDetailBinding((FrameLayout) rootView, emptyView, contentBinding, errorBinding, altContentBinding, flipper, primaryButton, secondaryButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Covers only lookups made in this method. For example, if the flipper is missing, id is
        // EventDetailIds.flipper and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentEventDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the new root rather than the parent. parent may be
        // null here, but must not be when attachToParent is true.
        View root = inflater.inflate(EventDetailLayouts.eventDetailLayout, parent, false);
        if (attachToParent) {
            // Adding the root manually keeps the view passed to bind the same whether or not it is
            // attached.
            parent.addView(root);
        }
        return bind(root);
    }
}
