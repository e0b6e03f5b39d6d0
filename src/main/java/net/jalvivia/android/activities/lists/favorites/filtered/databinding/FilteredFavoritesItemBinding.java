/*
 * Binds a ConstraintLayout root holding an action button, a title text view and a top image view,
 * all found by ids from FilteredFavoritesViewIds. bind checks them in that order and stops at the
 * first one missing. It then throws NullPointerException with that view's resource name.
 */
package net.jalvivia.android.activities.lists.favorites.filtered.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.lists.favorites.filtered.FilteredFavoritesViewIds;

public final class FilteredFavoritesItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    public FilteredFavoritesItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button actionButton, @NonNull TextView titleText,
            @NonNull ImageView topImage) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilteredFavoritesItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check falls to the break with id set to the id tried last. For example, a
        // missing topImage leaves id equal to topImageId.
        missingId:
        {
            id = FilteredFavoritesViewIds.actionButtonId;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = FilteredFavoritesViewIds.titleTextId;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = FilteredFavoritesViewIds.topImageId;
                    ImageView topImage = ViewBindings.findChildViewById(rootView, id);
                    if (topImage != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException after all three children were found.
                        return new FilteredFavoritesItemBinding((ConstraintLayout) rootView,
                                actionButton, titleText, topImage);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
