/*
 * Binds a root view holding an overlay view and an ExtendedFloatingActionButton from the Material
 * components library. bind resolves the overlay first and the button second. It throws
 * NullPointerException with the resource name of the first one that is missing.
 */
package net.jalvivia.android.activities.lists.boost.promotion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import net.jalvivia.android.activities.lists.boost.promotion.PromotionViewIds;

public final class PromotionFabBinding implements ViewBinding {
    /**
     * Kept as a plain View because bind never casts the root, so the root may be of any view type.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ExtendedFloatingActionButton fab;

    @NonNull
    public final View overlayView;

    public PromotionFabBinding(@NonNull View rootView,
                                @NonNull View overlayView,
                                @NonNull ExtendedFloatingActionButton fab) {
        this.rootView = rootView;
        this.fab = fab;
        this.overlayView = overlayView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionFabBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = PromotionViewIds.overlayViewId;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView != null) {
                id = PromotionViewIds.fabId;
                ExtendedFloatingActionButton extendedFab = ViewBindings.findChildViewById(rootView, id);
                if (extendedFab != null) {
                    // Arguments here run root, overlay, fab, which differs from the field
                    // declaration order; the constructor assigns each parameter to its matching
                    // field.
                    return new PromotionFabBinding(rootView, overlayView, extendedFab);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
